/*
 * Screen that hosts BankFragment under an optional Facebook banner and uses a Facebook
 * interstitial as an exit ad. onCreate builds the banner, starts loading the interstitial and adds
 * the fragment. On the first back press the ad is shown if it has loaded, and dismissing it
 * finishes the activity; if no ad is ready, the activity finishes at once. The backPressed flag
 * sends only the first press down this path, and later presses take the default handling.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import evtetra.berdetailca.llhistory.R;

import app.activity.handlers.AdConfigManager;
import app.settings.listener.BankFragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Bank_service_activity extends AppCompatActivity implements BankFragment.BankListener {
    public Context context;
    public InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialListener = null;
    public ImageView backButton;
    public AdConfigManager prefs;
    /**
     * Set on the first back press and never cleared, so the exit ad is offered at most once per
     * instance.
     */
    public boolean backPressed = false;
    public AdView adView;

    @Override
    public void onBackPressed() {
        if (!backPressed) {
            backPressed = true;
            // interstitialAd stays null when no interstitial id is configured, so in that case the
            // press leads straight to finish().
            if (interstitialAd != null && !prefs.getFbInterstitialId().equalsIgnoreCase("")) {
                if (interstitialAd.isAdLoaded()) {
                    // finish() is left to onInterstitialDismissed here, so the screen stays until
                    // the ad is closed.
                    interstitialAd.show();
                } else {
                    if (backPressed) {
                        finish();
                    }
                }
            } else {
                if (backPressed) {
                    finish();
                }
            }
        } else {
            // hand the back press to the dispatcher
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_service_activity);
        getSupportActionBar().hide();
        context = Bank_service_activity.this;
        prefs = new AdConfigManager(this);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        try {
            // The banner is added only when a banner id exists and the isBanner setting is "0";
            // any exception while building it is logged and the screen carries on without it.
            if (!prefs.getFbBannerId().equalsIgnoreCase("") && prefs.getIsBanner().equalsIgnoreCase("0")) {
                adContainer.removeAllViews();
                adView = new com.facebook.ads.AdView(this, prefs.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
                AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().build();
                adContainer.addView(adView);
                adView.loadAd(loadAdConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!prefs.getFbInterstitialId().equalsIgnoreCase("")) {
            interstitialAd = new InterstitialAd(Bank_service_activity.this, prefs.getFbInterstitialId());
            interstitialListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
            }
        }
        backButton = findViewById(R.id.Iv_back5);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, new BankFragment(), null);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        // The ads hold this activity; they are released with it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
