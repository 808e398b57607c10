package lib.app.base.util;

import android.view.View;

import evtetra.berdetailca.llhistory.acti.ContiActivity;

import com.google.android.gms.ads.nativead.NativeAd;

/** Fills the template with the backup native ad, as the first unit's listener does. */
public class BackupNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ContiActivity activity;

    public BackupNativeAdLoadedListener(ContiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.nativeAdView.setVisibility(View.VISIBLE);
        activity.nativeAdView.setNativeAd(nativeAd);
    }
}
