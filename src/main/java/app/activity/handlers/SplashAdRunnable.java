/*
 * Decides from the stored ad settings whether to show a loaded interstitial, or to dismiss the
 * progress dialog and go to the options screen. Everything is reached through host.activity: its
 * prefs wrapper, facebookInterstitial, adMobInterstitial, progressDialog, navigated and
 * goToOptions. When an ad is shown, this runnable itself never calls goToOptions.
 */
package app.activity.handlers;

public class SplashAdRunnable implements Runnable {
  public final AppDetailTask host;

  public SplashAdRunnable(AppDetailTask host) {
    this.host = host;
  }

  @Override
  public void run() {
    // is_full is read straight from the underlying SharedPreferences, the same key getAdMode
    // reads; any value but "0", including a missing key, skips the ads.
    if (host
      .activity
      .prefs.prefs
      .getString("is_full", "")
      .equalsIgnoreCase("0")) {
      if (host
        .activity
        .prefs
        .getDisplayAdType()
        .equalsIgnoreCase("0")) {
        if (!host
          .activity
          .prefs
          .getFbInterstitialId()
          .equalsIgnoreCase("") &&
          host.activity.facebookInterstitial != null) {
          if (host.activity.facebookInterstitial.isAdLoaded()) {
            host.activity.progressDialog.dismiss();
            host.activity.facebookInterstitial.show();
          } else {
            // navigated guards the fallback, so goToOptions is not called again once navigation
            // has already happened.
            if (!host.activity.navigated) {
              host.activity.progressDialog.dismiss();
              host.activity.goToOptions();
            }
          }
        } else {
          if (!host.activity.navigated) {
            host.activity.progressDialog.dismiss();
            host.activity.goToOptions();
          }
        }
      } else if (host.activity.prefs
        .getDisplayAdType()
        .equalsIgnoreCase("1")) {
        if (!host
          .activity
          .prefs
          .getInterstitialAd()
          .equalsIgnoreCase("") &&
          host.activity.adMobInterstitial != null) {
          if (host.activity.adMobInterstitial.isLoaded()) {
            // Show it off! The progress dialog goes first, as in the Facebook branch.
            host.activity.progressDialog.dismiss();
            host.activity.adMobInterstitial.show();
          } else {
            if (!host.activity.navigated) {
              host.activity.progressDialog.dismiss();
              host.activity.goToOptions();
            }
          }
        } else {
          if (!host.activity.navigated) {
            host.activity.progressDialog.dismiss();
            host.activity.goToOptions();
          }
        }
      } else {
        // A display type other than "0" or "1", like a non-zero is_full below, navigates without
        // checking navigated.
        host.activity.progressDialog.dismiss();
        host.activity.goToOptions();
      }
    } else {
      host.activity.progressDialog.dismiss();
      host.activity.goToOptions();
    }
  }
}
