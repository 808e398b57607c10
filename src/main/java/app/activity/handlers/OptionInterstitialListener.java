/*
 * Audience Network interstitial listener for OptionActivity: only dismissal of the ad moves on, by
 * calling openTarget. The other callbacks, onError included, are empty, so a failed ad never
 * reaches openTarget through this listener.
 */
package app.activity.handlers;

import evtetra.berdetailca.llhistory.acti.OptionActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class OptionInterstitialListener implements InterstitialAdListener {
  public final OptionActivity activity;

  public OptionInterstitialListener(final OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    activity.openTarget();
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
