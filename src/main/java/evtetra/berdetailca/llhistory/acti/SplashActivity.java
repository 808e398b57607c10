/*
 * Shows a spinner that cannot be cancelled while AppDetailTask runs, and offers two ways to show
 * an interstitial before moving on to OptionActivity: one through the Facebook ads SDK and one
 * through Google Mobile Ads. Each loader creates its ad only when a matching id is stored, and the
 * ad's close callback calls goToOptions. The navigated flag, set by goToOptions, keeps a second
 * close callback from starting OptionActivity again.
 */
package evtetra.berdetailca.llhistory.acti;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;

import app.activity.handlers.AdConfigManager;
import app.activity.handlers.AppDetailTask;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class SplashActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public Context context;
    public AdConfigManager prefs;

    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public InterstitialAdListener facebookListener = null;
    /**
     * Set once by goToOptions and checked by both close callbacks.
     */
    public boolean navigated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        prefs = new AdConfigManager(this);
        getSupportActionBar().hide();
        context = this;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading.....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        // Nothing else starts here: within this class goToOptions is reached only from the two ad
        // close callbacks below.
        new AppDetailTask(this).execute();
    }

    public void loadFacebookAd() {
        if (!prefs.getFbInterstitialId().equalsIgnoreCase("")) {
            facebookInterstitial = new InterstitialAd(this, prefs.getFbInterstitialId());
            // Only dismissal is handled; load, error, click, display and impression events do
            // nothing.
            facebookListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (!navigated) goToOptions();
                }
                @Override public void onAdClicked(Ad ad) { }
                @Override public void onAdLoaded(Ad ad) { }
                @Override public void onError(Ad ad, AdError adError) { }
                @Override public void onInterstitialDisplayed(Ad ad) { }
                @Override public void onLoggingImpression(Ad ad) { }
            };
            // A freshly created ad is not loaded, so this always requests it once per call.
            if (facebookInterstitial != null && !facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(facebookListener).build());
            }
        }
    }

    public void loadAdMobAd() {
        if (!prefs.getInterstitialAd().equalsIgnoreCase("")) {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(prefs.getInterstitialAd());
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() { super.onAdLoaded(); }
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (!navigated) {
                        // On this path the spinner is closed before leaving the screen.
                        progressDialog.dismiss();
                        goToOptions();
                    }
                }
            });
            // Skips a new request while an ad is already loaded or a request is still in flight.
            if (adMobInterstitial != null && !adMobInterstitial.isLoaded() && !adMobInterstitial.isLoading()) {
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Sets navigated first so any later close callback is ignored, then finishes so back does not
     * return to the splash.
     */
    public final void goToOptions() {
        navigated = true;
        startActivity(new Intent(SplashActivity.this, OptionActivity.class));
        finish();
    }
}
