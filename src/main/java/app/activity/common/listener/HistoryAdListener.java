package app.activity.common.listener;

import evtetra.berdetailca.llhistory.optclass.HistoryOptionActivity;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob twin of HistoryOptionActivity's Facebook listener: closing the ad opens the package screen
 * only if a tap is still pending.
 */
public class HistoryAdListener extends AdListener {
  public final HistoryOptionActivity activity;

  public HistoryAdListener(HistoryOptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    super.onAdClosed();
    if (activity.isNavigating) {
      activity.openPackageScreen();
    }
  }
}
