/*
 * Shows the activity_new_feature layout and places a banner ad into banner_container through
 * AdConfigManager.loadBannerAd. Unlike the other screens it keeps the action bar and sets no click
 * listeners.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;

import app.activity.handlers.AdConfigManager;

public class NewFeatureActivity extends AppCompatActivity {

    public AdConfigManager adSettings;
    public Context activityContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_feature);
        activityContext = this;
        adSettings = new AdConfigManager(this);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adSettings.loadBannerAd(adContainer);
    }
}
