/*
 * Audience Network interstitial listener for RegMailActivity: only dismissal of the ad moves on,
 * by calling saveEmailAndOpen. The other callbacks, onError included, are empty, so a failed ad
 * never reaches saveEmailAndOpen through this listener.
 */
package app.activity.handlers;

import evtetra.berdetailca.llhistory.acti.RegMailActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class RegMailInterstitialListener implements InterstitialAdListener {
  public final RegMailActivity activity;

  public RegMailInterstitialListener(final RegMailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    activity.saveEmailAndOpen();
  }

  @Override
  public void onError(
    Ad ad,
    AdError adError
  ) { }

  @Override
  public void onAdLoaded(Ad ad) { }

  @Override
  public void onAdClicked(Ad ad) { }

  @Override
  public void onLoggingImpression(Ad ad) { }

  @Override
  public void onInterstitialDisplayed(Ad ad) { }
}
