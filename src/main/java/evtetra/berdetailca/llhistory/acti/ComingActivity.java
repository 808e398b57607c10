/*
 * Shows the coming screen with its action bar hidden and puts a banner ad into the bottom
 * container through BannerHelper; it does nothing else.
 */
package evtetra.berdetailca.llhistory.acti;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;

import lib.app.base.ads.BannerHelper;

public class ComingActivity extends AppCompatActivity {

    public BannerHelper bannerHelper;

    public LinearLayout adsBottom;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming);
        getSupportActionBar().hide();
        context=this;
        adsBottom = findViewById(R.id.adsbottom);
        // The helper is built only after context is assigned above, because it takes that value as
        // its context.
        bannerHelper = new BannerHelper(context);
        bannerHelper.show(adsBottom);

    }
}
