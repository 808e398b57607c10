/*
 * Separates fetching the native ad from showing it. preload() starts a request only when no ad is
 * held and none is in flight. load() marks the banner as wanted, then shows a held ad at once or
 * requests one. onNativeAdLoaded stores the ad and adds a bottom-pinned TemplateView only when the
 * banner is wanted.
 */
package lib.app.base.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.activity.handlers.AdConfigManager;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The native banner (the "native_banner_ad" unit) shown at the foot of its activity once load() is
 * called; NativeAdPreloader may fetch its ad earlier.
 */
public class NativeBannerHelper implements NativeAd.OnNativeAdLoadedListener {
    /** The newest helper, whose ad NativeAdPreloader fetches. */
    public static NativeBannerHelper last;
    public Activity activity;
    public AdLoader loader;
    public NativeAd nativeAd;
    /**
     * Stays false until load() is called, so an ad that arrives from a preload is kept but not
     * shown.
     */
    public boolean wanted;

    public NativeBannerHelper(Context context, Activity activity) {
        this.activity = activity;
        loader = new AdLoader.Builder(context, new AdConfigManager(context).getNativeBannerAd())
                .forNativeAd(this).build();
        last = this;
    }

    public void load() {
        wanted = true;
        if (nativeAd != null) {
            onNativeAdLoaded(nativeAd);
        } else {
            preload();
        }
    }

    public void preload() {
        if (nativeAd == null && !loader.isLoading()) {
            loader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        nativeAd = ad;
        if (wanted) {
            TemplateView banner = new TemplateView(activity, null);
            banner.setNativeAd(ad);
            // addContentView lays the banner over the existing layout instead of replacing it;
            // each delivery while the banner is wanted adds one view.
            activity.addContentView(banner, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }
}
