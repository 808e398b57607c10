package lib.app.base.ads;

import android.content.Context;
import android.widget.LinearLayout;

import app.activity.handlers.AdConfigManager;

/** Shows the configured banner in a layout, as the other screens do through AdConfigManager. */
public class BannerHelper {
    public AdConfigManager prefs;

    public BannerHelper(Context context) {
        prefs = new AdConfigManager(context);
    }

    public void show(LinearLayout layout) {
        prefs.loadBannerAd(layout);
    }
}
