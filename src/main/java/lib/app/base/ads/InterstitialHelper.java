package lib.app.base.ads;

import android.app.ProgressDialog;
import android.content.Context;

import app.activity.handlers.AdConfigManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The wait dialog shown before the home flow's interstitial (the "interstitial_ad" unit) and that
 * interstitial. The ad is asked for when the wait starts, or earlier through AdPreloader.
 */
public class InterstitialHelper {
    /** The newest helper, whose interstitial AdPreloader asks for. */
    public static InterstitialHelper last;
    public ProgressDialog dialog;
    public InterstitialAd ad;

    public InterstitialHelper(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Loading Ad...");
        dialog.setCancelable(false);
        ad = new InterstitialAd(context);
        ad.setAdUnitId(new AdConfigManager(context).getInterstitialAd());
        last = this;
    }

    public void show() {
        dialog.show();
        load();
    }

    public void load() {
        if (!ad.isLoaded() && !ad.isLoading()) {
            ad.loadAd(new AdRequest.Builder().build());
        }
    }

    /** Shows the interstitial if it is in and tells listener when it closes; false if it is not. */
    public boolean showAd(AdListener listener) {
        if (!ad.isLoaded()) {
            return false;
        }
        ad.setAdListener(listener);
        ad.show();
        return true;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
