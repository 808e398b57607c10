/*
 * Audience Network interstitial listener for PackageActivity: only dismissal of the ad moves on,
 * by calling openSelectedPlan. The other callbacks, onError included, are empty, so a failed ad
 * never reaches openSelectedPlan through this listener.
 */
package app.activity.handlers;

import evtetra.berdetailca.llhistory.acti.PackageActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class PackageInterstitialListener implements InterstitialAdListener {
  public final PackageActivity activity;

  public PackageInterstitialListener(final PackageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    activity.openSelectedPlan();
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
