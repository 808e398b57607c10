/*
 * Shows four option tiles, each opening PackageActivity with an int extra "pos" from 1 to 4, and
 * may show a full-screen ad first. getDisplayAdType picks the ad network: "0" uses the
 * com.facebook.ads interstitial, "1" uses the Google Mobile Ads one, and any other value navigates
 * at once. A tap stores selectedPosition, sets isNavigating and calls the matching show method.
 * That method either shows a ready ad or opens the next screen straight away. With type "0",
 * onInterstitialDismissed opens the screen after the ad is closed. openPackageScreen clears
 * isNavigating, so a later ad callback does not start PackageActivity again.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.acti.PackageActivity;

import app.activity.handlers.AdConfigManager;
import app.activity.common.listener.HistoryAdListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HistoryOptionActivity extends AppCompatActivity {

    public RelativeLayout optionOneLayout, optionTwoLayout, optionThreeLayout, optionFourLayout;
    public Context activityContext;
    public ImageView backButton;
    public InterstitialAd adMobInterstitial;
    public AdConfigManager adSettings;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    public InterstitialAdListener fbInterstitialAdListener = null;
    /**
     * Holds -1 until a tile is tapped. openPackageScreen ignores any value outside 1–4.
     */
    public int selectedPosition = -1;
    /**
     * True from a tile tap until openPackageScreen starts the next screen. The dismiss callback
     * and the show methods only navigate while it is set.
     */
    public boolean isNavigating = false;

    @Override
    public void onBackPressed() {
        // With no callback registered, the dispatcher falls back to finishing the activity.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_option);
        getSupportActionBar().hide();
        activityContext = this;
        adSettings = new AdConfigManager(this);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // AdConfigManager decides whether and which banner goes into the container.
        adSettings.loadBannerAd(adContainer);
        if (adSettings.getDisplayAdType().equalsIgnoreCase("0")) {
            // An empty id leaves fbInterstitialAd null, so showInterstitial then navigates without
            // an ad.
            if (!adSettings.getFbInterstitialId().equalsIgnoreCase("")) {
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, adSettings.getFbInterstitialId());
                fbInterstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (isNavigating) {
                            openPackageScreen();
                        }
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
                if (fbInterstitialAd != null && !fbInterstitialAd.isAdLoaded()) {
                    // Loading runs in the background. A tap before it completes finds isAdLoaded
                    // false and moves on without the ad.
                    fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(fbInterstitialAdListener).build());
                }
            }
        } else if (adSettings.getDisplayAdType().equalsIgnoreCase("1")) {
            if (!adSettings.getInterstitialAd().equalsIgnoreCase("")) {
                adMobInterstitial = new InterstitialAd(this);
                adMobInterstitial.setAdUnitId(adSettings.getInterstitialAd());
                adMobInterstitial.setAdListener(new HistoryAdListener(this));
                // The isLoading test keeps a second request from starting while one is pending.
                if (adMobInterstitial != null && !adMobInterstitial.isLoaded() && !adMobInterstitial.isLoading()) {
                    adMobInterstitial.loadAd(new AdRequest.Builder().build());
                }
            }
        }
        optionOneLayout = findViewById(R.id.rel1);
        optionTwoLayout = findViewById(R.id.rel2);
        optionThreeLayout = findViewById(R.id.rel3);
        optionFourLayout = findViewById(R.id.rel4);
        backButton = findViewById(R.id.imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        optionOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNavigating = true;
                selectedPosition = 1;
                // The ad type is read again at each tap, not kept from onCreate. The four tile
                // listeners differ only in the position they store.
                if (adSettings.getDisplayAdType().equalsIgnoreCase("0")) {
                    showInterstitial(HistoryOptionActivity.this);
                } else if (adSettings.getDisplayAdType().equalsIgnoreCase("1")) {
                    showAdMobInterstitial();
                } else {
                    openPackageScreen();
                }
            }
        });
        optionTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNavigating = true;
                selectedPosition = 2;
                if (adSettings.getDisplayAdType().equalsIgnoreCase("0")) {
                    showInterstitial(HistoryOptionActivity.this);
                } else if (adSettings.getDisplayAdType().equalsIgnoreCase("1")) {
                    showAdMobInterstitial();
                } else {
                    openPackageScreen();
                }
            }
        });
        optionThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNavigating = true;
                selectedPosition = 3;
                if (adSettings.getDisplayAdType().equalsIgnoreCase("0")) {
                    showInterstitial(HistoryOptionActivity.this);
                } else if (adSettings.getDisplayAdType().equalsIgnoreCase("1")) {
                    showAdMobInterstitial();
                } else {
                    openPackageScreen();
                }
            }
        });
        optionFourLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNavigating = true;
                selectedPosition = 4;
                if (adSettings.getDisplayAdType().equalsIgnoreCase("0")) {
                    showInterstitial(HistoryOptionActivity.this);
                } else if (adSettings.getDisplayAdType().equalsIgnoreCase("1")) {
                    showAdMobInterstitial();
                } else {
                    openPackageScreen();
                }
            }
        });
    }

    public static void showInterstitial(HistoryOptionActivity activity) {
        if (activity.fbInterstitialAd != null) {
            if (!activity.adSettings.getFbInterstitialId().equalsIgnoreCase("")) {
                if (activity.fbInterstitialAd.isAdLoaded() && !activity.fbInterstitialAd.isAdInvalidated()) {
                    activity.fbInterstitialAd.show();
                } else if (activity.isNavigating) {
                    activity.openPackageScreen();
                }
            } else if (activity.isNavigating) {
                activity.openPackageScreen();
            }
        } else if (activity.isNavigating) {
            activity.openPackageScreen();
        }
    }

    /**
     * Once the ad is shown, this method does not navigate; the move is left to the ad listener set
     * in onCreate. Every other path falls through to openPackageScreen while a tap is pending.
     */
    public void showAdMobInterstitial() {
        if (!adSettings.getInterstitialAd().equalsIgnoreCase("")) {
            if (adMobInterstitial != null) {
                if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else if (isNavigating) {
                    openPackageScreen();
                }
            } else if (isNavigating) {
                openPackageScreen();
            }
        } else if (isNavigating) {
            openPackageScreen();
        }
    }

    /**
     * The four branches differ only in the "pos" value, which always equals selectedPosition. For
     * example, tapping rel3 stores 3 and starts PackageActivity with pos 3.
     */
    public void openPackageScreen() {
        Intent intent = null;
        int i = selectedPosition;
        if (i == 1) {
            intent = new Intent(this, PackageActivity.class);
            intent.putExtra("pos", 1);
        } else if (i == 2) {
            intent = new Intent(this, PackageActivity.class);
            intent.putExtra("pos", 2);
        } else if (i == 3) {
            intent = new Intent(this, PackageActivity.class);
            intent.putExtra("pos", 3);
        } else if (i == 4) {
            intent = new Intent(this, PackageActivity.class);
            intent.putExtra("pos", 4);
        }
        if (intent != null) {
            // The flag is cleared before the next screen starts, so a later dismiss callback finds
            // it false and does not start the screen twice.
            isNavigating = false;
            startActivity(intent);
        }
    }
}
