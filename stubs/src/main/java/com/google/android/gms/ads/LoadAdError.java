package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError: why a load failed (here: no ad unit id). */
public class LoadAdError {
}
