package lib.app.base.util;

import evtetra.berdetailca.llhistory.acti.HomePageActivity;

import com.google.android.gms.ads.AdListener;

/** After the wait: shows the interstitial if it is in and moves on when it closes, else at once. */
public class HomeNextRunnable extends AdListener implements Runnable {
    public final HomePageActivity activity;

    public HomeNextRunnable(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.adHelper.showAd(this)) {
            activity.goNext();
        }
    }

    @Override
    public void onAdClosed() {
        activity.goNext();
    }
}
