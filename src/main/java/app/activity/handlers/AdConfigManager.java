/*
 * Wraps the private SharedPreferences file PREFERENCE_FILE_KEY, which holds ad unit ids, display
 * switches and purchase records. Getters read one key each. Setters write through one editor made
 * in the constructor and commit every change at once. loadBannerAd combines display_ad_type,
 * is_banner and a unit id to add either an Audience Network banner or an AdMob banner to the
 * caller's layout, using the stored context to build it. buildQueryString is a standalone helper
 * that turns a map into an encoded query string.
 */
package app.activity.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads ad and purchase settings from the private "PREFERENCE_FILE_KEY" file; every string getter
 * returns "" when its key is absent (getPurchaseTime returns 0).
 */
public class AdConfigManager {
  /**
   * A single editor is shared by every setter; each setter commits right after its put, so no
   * change waits for a later call.
   */
  public SharedPreferences.Editor editor;
  public SharedPreferences prefs;
  public Context context;

  public AdConfigManager(final Context context) {
    this.context = context;
    prefs = context.getSharedPreferences(
      "PREFERENCE_FILE_KEY",
      Context.MODE_PRIVATE);
    editor = prefs.edit();
  }

  /**
   * Joins the entries as key=value pairs separated by "&" and URL-encodes both sides in UTF-8, so
   * {"q": "a b"} gives "q=a+b". Pair order follows HashMap iteration and is not fixed; an empty
   * map gives an empty string.
   */
  public final String buildQueryString(final HashMap<String, String> params)
    throws UnsupportedEncodingException {
    StringBuilder result = new StringBuilder();
    // first suppresses the separator before the first pair, so the result never starts with "&".
    boolean first = true;
    for (Map.Entry<String, String> entry : params.entrySet()) {
      if (first) {
        first = false;
      } else {
        result.append("&");
      }
      result
        .append(URLEncoder.encode(entry.getKey(), "UTF-8"))
        .append("=")
        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
    }
    return result.toString();
  }

  public String getQueImage1() {
    return prefs.getString("queimg1", "");
  }

  public String getQueImage2() {
    return prefs.getString("queimg2", "");
  }

  public String getQueUrl() {
    return prefs.getString("queurl", "");
  }

  public String getDisplayAdType() {
    return prefs.getString("display_ad_type", "");
  }

  public String getFbBannerId() {
    return prefs.getString("fb_bnr", "");
  }

  public String getFbInterstitialId() {
    return prefs.getString("fb_inr", "");
  }

  public String getFbNativeId() {
    return prefs.getString("fb_ntv", "");
  }

  public String getInterstitialAd() {
    return prefs.getString("interstitial_ad", "");
  }

  public String getIsBanner() {
    return prefs.getString("is_banner", "");
  }

  public String getIsNativeBanner() {
    return prefs.getString("is_native_banner", "");
  }

  public String getNativeBannerAd() {
    return prefs.getString("native_banner_ad", "");
  }

  // "0" turns on the interstitials of the home flow, as is_full does on the splash.
  public String getAdMode() {
    return prefs.getString("is_full", "");
  }

  public String getNativeAdId() {
    return prefs.getString("native_id", "");
  }

  // The backup AdMob native unit of the home flow; the config reply carries none.
  public String getBackupNativeAdId() {
    return prefs.getString("backup_native_id", "");
  }

  public String getProductCode() {
    return prefs.getString("ProductCode", "");
  }

  public String getSku() {
    return prefs.getString("Sku", "");
  }

  public String getPurchaseToken() {
    return prefs.getString("PurchaseToken", "");
  }

  public long getPurchaseTime() {
    return prefs.getLong("PurchaseTime", 0);
  }

  public String getPlanStatus() {
    return prefs.getString("PlanStatus", "");
  }

  public void loadBannerAd(final LinearLayout linear) {
    // A display_ad_type of "0" selects an Audience Network banner and "1" an AdMob banner,
    // compared ignoring case; any other value, including a missing key, adds nothing.
    if (getDisplayAdType().equalsIgnoreCase("0")) {
      try {
        // Both branches need a non-empty unit id and an is_banner value of "0".
        if (!getFbBannerId().equalsIgnoreCase("") &&
          getIsBanner().equalsIgnoreCase("0")) {
          linear.removeAllViews();
          AdView adView = new AdView(
            context,
            getFbBannerId(),
            AdSize.BANNER_HEIGHT_50);

          AdView.AdViewLoadConfig loadAdConfig = adView
            .buildLoadAdConfig()
            .build();
          linear.addView(adView);
          adView.loadAd(loadAdConfig);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (getDisplayAdType().equalsIgnoreCase("1")) {
      // The AdMob unit id comes from the banner_ad key, which has no getter of its own; it is read
      // twice, once for the check and once for the unit.
      if (!prefs
        .getString("banner_ad", "")
        .equalsIgnoreCase("") &&
        getIsBanner().equalsIgnoreCase("0")) {
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(
          context);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(prefs.getString("banner_ad", ""));
        AdRequest adRequest = new AdRequest.Builder().build();
        linear.addView(mAdView);
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
      }
    }
  }

  public void setAdFree(boolean value) {
    editor.putBoolean("adfree", value);
    // commit writes synchronously on the calling thread; its boolean success result is ignored
    // here and in every setter below.
    editor.commit();
  }

  public void setSku(String value) {
    editor.putString("Sku", value);
    editor.commit();
  }

  public void setPurchaseToken(String value) {
    editor.putString("PurchaseToken", value);
    editor.commit();
  }

  public void setPurchaseTime(long value) {
    editor.putLong("PurchaseTime", value);
    editor.commit();
  }

  public void setPlanStatus(String value) {
    editor.putString("PlanStatus", value);
    editor.commit();
  }

  // Callers read this back under the same spelling.
  public void setAutoRenewing(boolean value) {
    editor.putBoolean("AutoReniew", value);
    editor.commit();
  }
}
