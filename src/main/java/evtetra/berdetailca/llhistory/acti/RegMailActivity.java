/*
 * Asks for an email address, checks it against the platform's email pattern and, when it passes,
 * stores it in the shared settings and opens HistoryOptionActivity, showing an interstitial ad
 * first when one is ready. onCreate starts loading the interstitial and a banner, fills the
 * message with the stored "Number" value, and wires the submit button to validation. A valid
 * submit either shows the loaded ad or calls saveEmailAndOpen directly; the address is written to
 * settings only in saveEmailAndOpen.
 */
package evtetra.berdetailca.llhistory.acti;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.optclass.HistoryOptionActivity;

import app.activity.handlers.AdConfigManager;
import app.activity.handlers.RegMailInterstitialListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class RegMailActivity extends AppCompatActivity {

    public ImageView backImage;
    public EditText emailField;
    public TextView messageText;
    public Button submitButton;
    public AdConfigManager prefs;

    public InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialListener = null;
    /**
     * Value validation returns for a rejected address; the submit handler treats anything above it
     * as valid.
     */
    public static final int defaultFlag = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regmail);
        getSupportActionBar().hide();
        prefs = new AdConfigManager(this);
        // Interstitial initialization
        if (!prefs.getFbInterstitialId().equalsIgnoreCase("")) {
            interstitialAd = new InterstitialAd(this, prefs.getFbInterstitialId());
            interstitialListener = new RegMailInterstitialListener(RegMailActivity.this);

            if (!interstitialAd.isAdLoaded()) {
                InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfigBuilder = interstitialAd.buildLoadAdConfig();
                interstitialAd.loadAd(loadAdConfigBuilder.withAdListener(interstitialListener).build());
            }
        }

        backImage = (ImageView) findViewById(R.id.imgback);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        emailField = (EditText) findViewById(R.id.edmail);
        submitButton = (Button) findViewById(R.id.btnsubmit);

        messageText = (TextView) findViewById(R.id.country_text);
        // Shows the "Number" value stored in settings, or nothing between the words if none is
        // stored.
        messageText.setText("Please submit your Email Address we will send  you details of "
                + prefs.prefs.getString("Number", "") + " .");

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Any exception while building the banner is printed and ignored, so the submit button
        // below is still wired.
        try {
            if (!prefs.getFbBannerId().equalsIgnoreCase("")
                    && prefs.getIsBanner().equalsIgnoreCase("0")) {
                adContainer.removeAllViews();
                AdView adView = new AdView(RegMailActivity.this, prefs.getFbBannerId(),
                        AdSize.BANNER_HEIGHT_50);

                AdView.AdViewLoadConfig loadAdConfig = adView
                        .buildLoadAdConfig().build();
                adContainer.addView(adView);
                adView.loadAd(loadAdConfig);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validation returns 1 for a valid address and defaultFlag (0) otherwise. An
                // invalid entry only shows a toast and stays on this screen.
                if (validation() > defaultFlag) {
                    // An empty id, a missing ad object or an ad that has not finished loading all
                    // lead straight to saveEmailAndOpen; after show() the handler does not save or
                    // navigate itself.
                    if (!prefs.getFbInterstitialId().equalsIgnoreCase("")) {
                        if (interstitialAd != null) {
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                saveEmailAndOpen();
                            }
                        } else {
                            saveEmailAndOpen();
                        }
                    } else {
                        saveEmailAndOpen();
                    }
                }
            }
        });
    }

    /**
     * Saves whatever text is in the field when it runs under "EmailID", committing the edit before
     * HistoryOptionActivity is started.
     */
    public void saveEmailAndOpen() {
        Intent it = new Intent(this, HistoryOptionActivity.class);
        prefs.editor.putString("EmailID", emailField.getText().toString());
        prefs.editor.commit();
        startActivity(it);
    }

    /**
     * Returns 1 for an address that matches Patterns.EMAIL_ADDRESS and defaultFlag otherwise, and
     * shows the error toast itself on failure; an empty field fails the match.
     */
    int validation() {
        int flag = 1;

        String email = emailField.getText().toString();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(RegMailActivity.this, "Email is not valid", Toast.LENGTH_LONG).show();
            flag = defaultFlag;
        }

        return flag;
    }
}
