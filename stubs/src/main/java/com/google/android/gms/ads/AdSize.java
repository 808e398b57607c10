package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize: a banner height in dp. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
