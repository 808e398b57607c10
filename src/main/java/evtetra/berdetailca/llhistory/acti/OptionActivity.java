/*
 * Shows a menu with a caller ID choice, a call history choice and a share button, and puts an
 * interstitial ad in front of the two choices when the stored ad settings allow it. onCreate reads
 * the settings through AdConfigManager, starts loading a native ad and an interstitial, and wires
 * the buttons. Each choice button records its destination in pendingTarget and then goes through
 * navigateWithAd or straight to openTarget. navigateWithAd shows the interstitial only if one is
 * already loaded and otherwise opens the destination at once, so a click never waits on a load.
 * openTarget reads pendingTarget to pick the screen and uses adCounter to ask for a new
 * interstitial every second time it runs.
 */
package evtetra.berdetailca.llhistory.acti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.Grid_more;
import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.optclass.CallHistoryActivity;

import app.activity.handlers.AdConfigManager;
import app.activity.handlers.NativeAdLoadListener;
import app.activity.handlers.OptionInterstitialListener;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

public class OptionActivity extends AppCompatActivity {

    public Context context;
    public Button callerIdButton, callHistoryButton;
    public AdConfigManager prefs;

    public LinearLayout adContainer;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout shareLayout;

    public InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialListener = null;
    /**
     * Stays 0 until a choice is clicked; 1 means the caller ID screen and 2 the call history
     * screen, and with any other value openTarget starts no screen.
     */
    public int pendingTarget = 0;
    public int adCounter = 0; // counts choices for interstitial frequency

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        getSupportActionBar().hide();
        context = this;

        // Every ad decision below reads this object, and in each check a stored value of "0" is
        // what turns that ad path on.
        prefs = new AdConfigManager(this);

        // Native
        if (prefs.prefs.getString("is_native", "").equalsIgnoreCase("0")
                && !prefs.getFbNativeId().equalsIgnoreCase("")
                && !prefs.getFbNativeId().equalsIgnoreCase("")) {
            nativeAd = new NativeAd(this, prefs.getFbNativeId());
            // Nothing in this class adds the native ad to a view, so what happens once it loads is
            // handled outside this class.
            NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(
                    this);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                    .withAdListener(nativeAdLoadListener).build());
        }

        // Interstitial setup OptionActivity page
        if (prefs.getIsNativeBanner().equalsIgnoreCase("0") &&
                !prefs.getFbInterstitialId().equalsIgnoreCase("")) {
            // interstitialAd is only created on this branch and stays null otherwise, which is why
            // navigateWithAd and loadInterstitial both check it for null.
            interstitialAd = new InterstitialAd(this, prefs.getFbInterstitialId());
            interstitialListener = new OptionInterstitialListener(this);
            loadInterstitial();
        }

        callerIdButton = (Button) findViewById(R.id.caller_id);
        callHistoryButton = (Button) findViewById(R.id.call_history);
        shareLayout = (RelativeLayout) findViewById(R.id.imgshare);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a plain-text message that ends with the app's store page, built from the
                // package name, through the system chooser.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT,
                        "Call History : Call Detail Any Number\nCall History : Call Detail Any Number app is easily find call details of any number and also get whatsapp chats,SMS details etc...Check below link\n http://play.google.com/store/apps/details?id="
                                + getPackageName());
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "share"));

            }
        });

        callerIdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The destination must be stored before navigating, because openTarget reads only
                // this field, whether it is called here or later.
                pendingTarget = 1;
                // When this setting is not "0", the click skips the ad step and opens the screen
                // at once.
                if (prefs.getIsNativeBanner().equalsIgnoreCase("0")) {
                    navigateWithAd(OptionActivity.this);
                } else {
                    openTarget();
                }
            }
        });

        callHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingTarget = 2;
                if (prefs.getIsNativeBanner().equalsIgnoreCase("0")) {
                    navigateWithAd(OptionActivity.this);
                } else {
                    openTarget();
                }
            }
        });

    }

    /**
     * Static and given the activity explicitly so the click handlers can pass OptionActivity.this.
     * If the id is empty, no ad object exists, or the ad has not finished loading, the destination
     * opens at once; once show() is called, this method does not open the destination itself.
     */
    public static void navigateWithAd(OptionActivity activity) {
        if (!activity.prefs.getFbInterstitialId().equalsIgnoreCase("") && activity.interstitialAd != null) {
            if (activity.interstitialAd.isAdLoaded()) {
                activity.interstitialAd.show();
            } else {
                activity.openTarget();
            }
        } else {
            activity.openTarget();
        }
    }

    // Reloads the interstitial on every second choice, then opens the chosen screen
    public void openTarget() {
        // adCounter starts at 0: the first call raises it to 1, the second resets it to 0 and
        // requests a new ad, the third raises it again, so a reload is asked for on every second
        // choice.
        if (adCounter == 1) {
            adCounter = 0;
            loadInterstitial();
        } else {
            adCounter++;
        }
        if (pendingTarget == 1) {
            Intent intent = new Intent(context, CalleridOptionActivity.class);
            startActivity(intent);
        } else if (pendingTarget == 2) {
            Intent intent = new Intent(context, CallHistoryActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Does nothing when ads are turned off, when no interstitial was created, or when one is
     * already loaded, so repeated calls from openTarget never start a second request for an ad
     * still waiting to be shown.
     */
    public void loadInterstitial() {
        if (prefs.getIsNativeBanner().equalsIgnoreCase("0")) {
            if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
                InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfigBuilder = interstitialAd.buildLoadAdConfig();
                interstitialAd.loadAd(loadAdConfigBuilder.withAdListener(interstitialListener).build());
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back always opens Grid_more as a new screen and closes this one, instead of returning to
        // whatever screen started this one.
        Intent mainIntent = new Intent(OptionActivity.this, Grid_more.class);
        startActivity(mainIntent);
        finish();
    }

}
