/*
 * Lets the user pick one of four plan images and passes the choice, with the pos value this screen
 * was started with, to the billing screen. When the stored settings allow, an interstitial ad is
 * shown before the choice is handled and a banner sits at the bottom of the layout. onCreate
 * builds both ads, reads pos from the launching intent, and wires each image to set selectedPlan
 * and then go through navigateWithAd or straight to openSelectedPlan. navigateWithAd shows the
 * interstitial only when it is loaded and otherwise calls openSelectedPlan, which turns
 * selectedPlan into a plan name for InAppBillingActivity. onDestroy releases both ads with the
 * activity.
 */
package evtetra.berdetailca.llhistory.acti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;

import app.activity.handlers.AdConfigManager;
import app.activity.handlers.PackageInterstitialListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class PackageActivity extends AppCompatActivity {

    public ImageView backImage, brozenImage, silverImage, goldImage, platinumImage;
    public AdConfigManager prefs;
    /**
     * Stays at defaultPos unless the launching intent carries a "pos" extra; it is passed on
     * unchanged to the billing screen.
     */
    public int pos = defaultPos;
    public Bundle extras;

    public InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialListener = null;
    /**
     * Counts calls to openSelectedPlan while ads are on, so that a new interstitial is requested
     * on every second pick.
     */
    public int adCounter = 0;
    public AdView adView;
    public int selectedPlan = 0; // 1=brozen,2=silver,3=gold,4=platinum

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);

        getSupportActionBar().hide();
        extras = getIntent().getExtras();
        prefs = new AdConfigManager(this);

        // Interstitial for PackageActivity page
        if (prefs.getNativeBannerAd().equalsIgnoreCase("0")) {
            if (!prefs.getFbInterstitialId().equalsIgnoreCase("")) {
                interstitialAd = new InterstitialAd(this, prefs.getFbInterstitialId());
                interstitialListener = new PackageInterstitialListener(this);
                loadInterstitial();
            }
        }

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Any exception while building the banner is printed and ignored, so a banner failure does
        // not stop the buttons below from being wired.
        try {
            if (!prefs.getFbBannerId().equalsIgnoreCase("")
                    && prefs.getIsBanner().equalsIgnoreCase("0")) {
                // Clears the container first so the new banner is the only view in it.
                adContainer.removeAllViews();
                // Kept in a field, not a local, so onDestroy can release it.
                adView = new AdView(PackageActivity.this, prefs.getFbBannerId(),
                        AdSize.BANNER_HEIGHT_50);
                AdView.AdViewLoadConfig loadAdConfig = adView
                        .buildLoadAdConfig().build();
                adContainer.addView(adView);
                adView.loadAd(loadAdConfig);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // getExtras returns null when the intent carries no extras, so the key is read only after
        // both checks pass.
        if (extras != null) {
            if (extras.containsKey("pos")) {
                pos = extras.getInt("pos");
            }
        }

        backImage = (ImageView) findViewById(R.id.imgback);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image behaves exactly like the system back key.
                onBackPressed();
            }
        });
        brozenImage = (ImageView) findViewById(R.id.imgbrozen);
        silverImage = (ImageView) findViewById(R.id.imgsilver);
        goldImage = (ImageView) findViewById(R.id.imggold);
        platinumImage = (ImageView) findViewById(R.id.imgplatinum);
        brozenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plan number must be stored before navigating, because openSelectedPlan reads
                // only this field, whether it runs now or later.
                selectedPlan = 1;
                if (prefs.getNativeBannerAd().equalsIgnoreCase("0")) {
                    navigateWithAd(PackageActivity.this);
                } else {
                    openSelectedPlan();
                }
            }
        });

        silverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlan = 2;

                if (prefs.getNativeBannerAd().equalsIgnoreCase("0")) {
                    navigateWithAd(PackageActivity.this);
                } else {
                    openSelectedPlan();
                }
            }
        });

        goldImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlan = 3;
                if (prefs.getNativeBannerAd().equalsIgnoreCase("0")) {
                    navigateWithAd(PackageActivity.this);
                } else {
                    openSelectedPlan();
                }

            }
        });

        platinumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlan = 4;
                if (prefs.getNativeBannerAd().equalsIgnoreCase("0")) {
                    navigateWithAd(PackageActivity.this);
                } else {
                    openSelectedPlan();
                }
            }
        });
    }

    /**
     * Static and given the activity explicitly so the click handlers can pass
     * PackageActivity.this. An empty id, a missing ad object or an ad that has not finished
     * loading all lead straight to openSelectedPlan; after show() this method does not open the
     * plan itself.
     */
    public static void navigateWithAd(PackageActivity activity) {
        if (!activity.prefs.getFbInterstitialId().equalsIgnoreCase("")) {
            if (activity.interstitialAd != null) {
                if (activity.interstitialAd.isAdLoaded()) {
                    activity.interstitialAd.show();
                } else {
                    activity.openSelectedPlan();
                }
            } else {
                activity.openSelectedPlan();
            }
        } else {
            activity.openSelectedPlan();
        }

    }

    public void openSelectedPlan() {
        // The counter only moves while ads are on. Starting from 0, the first pick sets it to 1
        // and the second resets it to 0 and calls loadInterstitial, which asks for a new ad only
        // if none is loaded.
        if (prefs.getNativeBannerAd().equalsIgnoreCase("0")) {
            if (adCounter == 1) {
                adCounter = 0;
                loadInterstitial();
            } else {
                adCounter++;
            }
        }
        // Plans 1 to 3 open InAppBillingActivity with the plan name and pos; plan 4 only shows a
        // toast and stays on this screen, and 0 does nothing.
        if (selectedPlan == 1) {
            Intent intent = new Intent(this, InAppBillingActivity.class);
            intent.putExtra("plan", "brozen");
            intent.putExtra("pos", pos);
            startActivity(intent);
        } else if (selectedPlan == 2) {
            Intent intent = new Intent(this, InAppBillingActivity.class);
            intent.putExtra("plan", "silver");
            intent.putExtra("pos", pos);
            startActivity(intent);
        } else if (selectedPlan == 3) {
            Intent intent = new Intent(this, InAppBillingActivity.class);
            intent.putExtra("plan", "gold");
            intent.putExtra("pos", pos);
            startActivity(intent);
        } else if (selectedPlan == 4) {
            Toast.makeText(this, "Comming Soon", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing when no interstitial was created or one is already loaded and waiting to be
     * shown.
     */
    public void loadInterstitial() {
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfigBuilder = interstitialAd.buildLoadAdConfig();
            interstitialAd.loadAd(loadAdConfigBuilder.withAdListener(interstitialListener).build());
        }
    }

    /**
     * Initial value of pos when the launching intent gives none.
     */
    public static final int defaultPos = 0;

}
