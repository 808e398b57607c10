package lib.app.base.ads;

/** Asks for the newest NativeBannerHelper's native ad ahead of its showing. */
public class NativeAdPreloader {
    public static void preload() {
        NativeBannerHelper.last.preload();
    }
}
