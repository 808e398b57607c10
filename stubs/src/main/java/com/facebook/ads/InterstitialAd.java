package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Audience Network's InterstitialAd: a load reports on the main looper (an empty
 * placement id fails); show() is a plain dialog naming the placement, and closing it reports the
 * dismissal. Once destroyed it reports nothing more.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialAdLoadConfigBuilder config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (placementId.isEmpty()) {
                listener.onError(this, new AdError());
                return;
            }
            loaded = true;
            shown = false;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A shown ad is spent until it is loaded again. */
    public boolean isAdInvalidated() {
        return shown;
    }

    public void show() {
        shown = true;
        new AlertDialog.Builder(context)
                .setTitle("Ad")
                .setMessage("Interstitial ad: " + placementId)
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> {
                    loaded = false;
                    listener.onInterstitialDismissed(this);
                })
                .show();
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public static class InterstitialAdLoadConfigBuilder {
        InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoadConfigBuilder build() {
            return this;
        }
    }
}
