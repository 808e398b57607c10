package lib.app.base.util;

import android.view.View;

import evtetra.berdetailca.llhistory.acti.ContiActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** When the backup native ad fails too, there is nothing to show: the template is hidden. */
public class BackupNativeAdListener extends AdListener {
    public final ContiActivity activity;

    public BackupNativeAdListener(ContiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.nativeAdView.setVisibility(View.GONE);
    }
}
