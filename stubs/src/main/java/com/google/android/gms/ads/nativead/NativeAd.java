package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads' NativeAd: plain texts naming its ad unit. */
public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Native ad placeholder for " + adUnitId;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
