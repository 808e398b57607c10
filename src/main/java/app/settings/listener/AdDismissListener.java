package app.settings.listener;

import evtetra.berdetailca.llhistory.optclass.CallHistoryActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Only dismissal continues the activity's flow. Load errors, clicks and impressions are ignored,
 * so openRegisterMail() is never called when the ad fails to show.
 */
public class AdDismissListener implements InterstitialAdListener {
  public final CallHistoryActivity activity;

  public AdDismissListener(CallHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    activity.openRegisterMail();
  }

  @Override
  public void onInterstitialDisplayed(Ad ad) {
  }

  @Override
  public void onAdLoaded(Ad ad) {
  }

  @Override
  public void onError(Ad ad, AdError adError) {
  }

  @Override
  public void onAdClicked(Ad ad) {
  }

  @Override
  public void onLoggingImpression(Ad ad) {
  }
}
