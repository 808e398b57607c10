package app.settings.listener;

import evtetra.berdetailca.llhistory.optclass.SearchUserActivity;

import com.google.android.gms.ads.AdListener;

/**
 * Set on SearchUserActivity's AdMob interstitial. onBackPressed shows the ad instead of finishing,
 * so closing the ad finishes the activity.
 */
public class FinishOnAdCloseListener extends AdListener {
  public final SearchUserActivity activity;

  public FinishOnAdCloseListener(SearchUserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    super.onAdClosed();
    activity.finish();
  }
}
