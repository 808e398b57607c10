package app.settings.listener;

import evtetra.berdetailca.llhistory.optclass.CallHistoryActivity;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob twin of AdDismissListener: only closing the ad continues to openRegisterMail().
 */
public class GmsAdListener extends AdListener {
  public final CallHistoryActivity activity;

  public GmsAdListener(CallHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    super.onAdClosed();
    activity.openRegisterMail();
  }
}
