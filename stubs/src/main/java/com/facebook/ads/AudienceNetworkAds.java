package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for Audience Network's SDK start-up; there is no network here, so it only logs. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "stand-in ready for " + context.getPackageName());
    }
}
