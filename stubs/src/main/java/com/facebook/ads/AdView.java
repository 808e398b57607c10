package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Audience Network's banner AdView: a plain placeholder naming its placement, blank
 * once destroyed.
 */
public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
        setMinHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    /**
     * Only sets placeholder text, unlike Audience Network, which fetches and shows a banner over
     * the network.
     */
    public void loadAd(AdViewLoadConfig config) {
        setText("Ad placeholder: " + placementId);
    }

    public void destroy() {
        setText(null);
    }

    public static class AdViewLoadConfig {
        public AdViewLoadConfig build() {
            return this;
        }
    }
}
