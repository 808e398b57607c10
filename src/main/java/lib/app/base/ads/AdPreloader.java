package lib.app.base.ads;

/** Asks for the newest InterstitialHelper's interstitial ahead of its wait dialog. */
public class AdPreloader {
    public static void preload() {
        InterstitialHelper.last.load();
    }
}
