package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for Audience Network's MediaView: a plain view (no media is fetched here). */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
