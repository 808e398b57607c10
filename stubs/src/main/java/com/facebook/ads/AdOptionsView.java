package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for Audience Network's AdOptionsView: a plain "AdChoices" label. */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("AdChoices");
    }
}
