/*
 * Screen that hosts CallerInfoFragment under an optional Facebook banner. On API 23 and later it
 * sends the user to the system screen for letting this app modify system settings when that
 * permission is missing. The back button and the back key both go straight to the handler in
 * onBackPressed, with no exit ad.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import evtetra.berdetailca.llhistory.R;

import app.activity.handlers.AdConfigManager;
import app.settings.listener.CallerInfoFragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class Caller_info_activity extends AppCompatActivity implements CallerInfoFragment.CallerInfoListener {
    public Context context;
    public ImageView backButton;
    public AdConfigManager prefs;

    @Override
    public void onBackPressed() {
        // hand the back press to the dispatcher
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_info_activity);
        getSupportActionBar().hide();
        context = Caller_info_activity.this;
        prefs = new AdConfigManager(this);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        try {
            // Same banner rule as the bank screen: the banner is added only with a banner id and
            // isBanner equal to "0"; failures are logged and the screen opens without a banner.
            if (!prefs.getFbBannerId().equalsIgnoreCase("") && prefs.getIsBanner().equalsIgnoreCase("0")) {
                adContainer.removeAllViews();
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, prefs.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
                AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().build();
                adContainer.addView(adView);
                adView.loadAd(loadAdConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton = findViewById(R.id.Iv_back7);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, new CallerInfoFragment(), null);
        transaction.commit();

        // Settings.System.canWrite exists from API 23, hence the version check. The check runs on
        // every onCreate and no result is read, so the settings screen opens again each time this
        // activity is created until the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }

    }
}
