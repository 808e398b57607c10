package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: a load reports on the main looper (an empty ad
 * unit id fails); show() is a plain dialog naming the ad unit, and closing it reports onAdClosed.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;
    private boolean loading;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        // No network request, unlike Google Mobile Ads: loading succeeds just when the ad unit id
        // is not empty.
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = !adUnitId.isEmpty();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    /**
     * Shows even when nothing is loaded, unlike Google Mobile Ads.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("Ad")
                .setMessage("Interstitial ad: " + adUnitId)
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> {
                    loaded = false;
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                })
                .show();
    }
}
