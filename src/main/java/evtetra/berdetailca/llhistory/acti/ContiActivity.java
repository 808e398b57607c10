/*
 * Continue screen: it may load a native banner, fills a TemplateView with a native ad and sends
 * the continue button on to the next screen. The primary native unit is tried first. Only when
 * that load fails and a backup id is stored does a second loader request the backup unit, with
 * listeners bound to this activity. With ad mode "0" or "1" and a non-empty interstitial setting,
 * the button posts ContiNextRunnable after 3000 ms. Otherwise it calls goNext directly, which
 * picks MainActivity or ComingActivity from the stored ads_id.
 */
package evtetra.berdetailca.llhistory.acti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;

import lib.app.base.ads.InterstitialHelper;
import lib.app.base.ads.NativeBannerHelper;
import app.activity.handlers.AdConfigManager;
import lib.app.base.util.BackupNativeAdListener;
import lib.app.base.util.BackupNativeAdLoadedListener;
import lib.app.base.util.ContiNextRunnable;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class ContiActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    public Context context;
    public Button continueButton;
    public AdConfigManager prefs;
    public InterstitialHelper adHelper;
    public TemplateView nativeAdView;
    public NativeBannerHelper bannerHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conti);
        getSupportActionBar().hide();

        context = this;
        continueButton = findViewById(R.id.btn_conti);
        prefs = new AdConfigManager(context);
        adHelper = new InterstitialHelper(context);
        bannerHelper = new NativeBannerHelper(context, this);
        // The banner loads only when the stored is_native_banner equals "0", ignoring case; a
        // missing key reads as an empty string and skips the load.
        if (prefs.prefs.getString("is_native_banner", "").equalsIgnoreCase("0")) {

            bannerHelper.load();

        }
        nativeAdView = findViewById(R.id.my_template);

        // An empty native id skips both the primary request and the backup request.
        if (!prefs.getNativeAdId().equalsIgnoreCase("")) {
            AdLoader.Builder builder = new AdLoader.Builder(context, prefs.getNativeAdId())

                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // The template is made visible only here, after a successful load.
                            nativeAdView.setVisibility(View.VISIBLE);
                            nativeAdView.setNativeAd(nativeAd);
                        }

                    });
            AdLoader adLoader = builder.

                    withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);

                            // Fall back to the backup native ad unit
                            if (!prefs.getBackupNativeAdId().equalsIgnoreCase("")) {
                                // A fresh backup loader is built on each failure, and its
                                // listeners take the activity rather than nativeAdView.
                                AdLoader.Builder builder = new AdLoader.Builder(context, prefs.getBackupNativeAdId())
                                        .withAdListener(new BackupNativeAdListener(ContiActivity.this))
                                        .forNativeAd(new BackupNativeAdLoadedListener(ContiActivity.this));
                                AdLoader adLoader = builder.build();
                                adLoader.loadAd(new AdRequest.Builder().build());


                            }

                        }
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());

        }

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Modes "0" and "1" behave the same. Any other mode, or an empty interstitial
                // setting, moves on at once without the delay.
                if (prefs.getAdMode().equalsIgnoreCase("0")) {
                    if (!prefs.getInterstitialAd().equalsIgnoreCase("")) {
                        d.a.b.a.a_2.l(adHelper).postDelayed(new ContiNextRunnable(ContiActivity.this), 3000L);
                    } else {
                        goNext();
                    }
                } else if (prefs.getAdMode().equalsIgnoreCase("1")) {
                    if (!prefs.getInterstitialAd().equalsIgnoreCase("")) {
                        d.a.b.a.a_2.l(adHelper).postDelayed(new ContiNextRunnable(ContiActivity.this), 3000L);
                    } else {
                        goNext();
                    }
                } else {
                    goNext();
                }
            }
        });
    }

    /**
     * The interstitial helper is dismissed before leaving, and this activity is not finished, so
     * back returns here. An ads_id of "0" opens MainActivity; any other value, including a missing
     * key, opens ComingActivity.
     */
    public final void goNext() {
        if (adHelper != null) {
            adHelper.dismiss();
        }
        if (prefs.prefs.getString("ads_id", "").equalsIgnoreCase("0")) {
            startActivity(new Intent(context, MainActivity.class));
        } else {
            startActivity(new Intent(context, ComingActivity.class));
        }
    }
}
