package com.facebook.ads;

/** Stand-in for Audience Network's AdSize: a banner height in dp. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
