/*
 * Home screen with a start button: it may load a native banner, preloads interstitial and native
 * ads, and moves on to ContiActivity. With ad mode "0" and a non-empty interstitial setting, the
 * button posts HomeNextRunnable after 3000 ms; otherwise goNext runs right away.
 */
package evtetra.berdetailca.llhistory.acti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.Grid_more;
import evtetra.berdetailca.llhistory.R;

import lib.app.base.ads.AdPreloader;
import lib.app.base.ads.InterstitialHelper;
import lib.app.base.ads.NativeAdPreloader;
import lib.app.base.ads.NativeBannerHelper;
import app.activity.handlers.AdConfigManager;
import lib.app.base.util.HomeNextRunnable;

public class HomePageActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    public Context context;
    public RelativeLayout startButton;
    public AdConfigManager prefs;
    public InterstitialHelper adHelper;
    public NativeBannerHelper bannerHelper;

    @Override
    public void onBackPressed() {
        // Back opens Grid_more and finishes this screen instead of returning to the previous one.
        startActivity(new Intent(this, Grid_more.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        getSupportActionBar().hide();

        context = this;
        startButton = (RelativeLayout) findViewById(R.id.btn_start);
        prefs = new AdConfigManager(context);
        adHelper = new InterstitialHelper(context);
        bannerHelper = new NativeBannerHelper(context, this);
        // This follows the same rule as the continue screen: only a stored is_native_banner of "0"
        // loads the banner.
        if (prefs.prefs.getString("is_native_banner", "").equalsIgnoreCase("0")) {
            bannerHelper.load();

        }
        // Both preloads run on each creation of this screen, before the button can be tapped.
        AdPreloader.preload();
        NativeAdPreloader.preload();

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.getAdMode().equalsIgnoreCase("0")) {
                    if (!prefs.getInterstitialAd().equalsIgnoreCase("")) {
                        d.a.b.a.a_2.l(adHelper).postDelayed(new HomeNextRunnable(HomePageActivity.this), 3000L);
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
     * Unlike the continue screen, the target here is fixed. The helper is dismissed first, and
     * this activity stays on the back stack.
     */
    public final void goNext() {
        if (adHelper != null) {
            adHelper.dismiss();
        }
        startActivity(new Intent(context, ContiActivity.class));
    }
}
