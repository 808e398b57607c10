package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: ad events, each ignored unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdClosed() {
    }
}
