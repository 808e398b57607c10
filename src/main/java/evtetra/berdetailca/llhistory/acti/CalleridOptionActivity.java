/*
 * Menu screen that opens one of six feature activities from its tiles, shows a banner ad, and
 * shows a promotion tile and a promotion exit dialog driven by values from AdConfigManager. When
 * getQueUrl() is non-empty, the promotion tile opens that URL as a custom-tab intent, and back
 * presses open a dialog instead of finishing. When it is empty, the tile is hidden and back simply
 * finishes. The on-screen back arrow routes through onBackPressed, so both back paths behave the
 * same.
 */
package evtetra.berdetailca.llhistory.acti;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.optclass.Bank_service_activity;
import evtetra.berdetailca.llhistory.optclass.CallRecordActivity;
import evtetra.berdetailca.llhistory.optclass.Caller_info_activity;
import evtetra.berdetailca.llhistory.optclass.Device_info_activity;
import evtetra.berdetailca.llhistory.optclass.SearchUserActivity;
import evtetra.berdetailca.llhistory.optclass.System_usage_activity;

import app.activity.handlers.ActivityCloseClickListener;
import app.activity.handlers.AdConfigManager;
import app.activity.handlers.ChromeCustomTabClickListener;

public class CalleridOptionActivity extends AppCompatActivity {

    public LinearLayout searchUserLayout;
    public LinearLayout systemUsageLayout;
    public LinearLayout deviceInfoLayout;
    public LinearLayout callRecordLayout;
    public LinearLayout bankLayout;
    public LinearLayout callerInfoLayout;
    public Context context;
    public AdConfigManager adManager;

    @Override
    public void onBackPressed() {

        if (!adManager.getQueUrl().equalsIgnoreCase("")) {
            final Dialog exitDialog = new Dialog(this);

            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so neither back nor a touch outside dismisses it; the only way out
            // is through the listeners set on the card and the yes button.
            exitDialog.setCancelable(false);
            exitDialog.setContentView(R.layout.dialogque);

            final Button dialog_yes_button = (Button) exitDialog.findViewById(R.id.btn_yes);
            ImageView imgQue = (ImageView) exitDialog.findViewById(R.id.img_qu);
            CardView card_click = (CardView) exitDialog.findViewById(R.id.card_click);

            // Glide is called only for a non-empty image URL; otherwise the ImageView keeps
            // whatever the layout gives it.
            if (!adManager.getQueImage2().equalsIgnoreCase("")) {
                com.bumptech.glide.Glide.with(this).load(adManager.getQueImage2()).into(imgQue);
            }

            card_click.setOnClickListener(new ChromeCustomTabClickListener(this));
            dialog_yes_button.setOnClickListener(new ActivityCloseClickListener(this, exitDialog));
            exitDialog.show();

        } else {

            finish();
        }
    }

    public RelativeLayout adsLayout;
    public ImageView adsImage;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callerid_option);
        getSupportActionBar().hide();
        context = this;
        adManager = new AdConfigManager(this);
        // The banner needs its container view, so it is loaded only after setContentView has
        // inflated the layout.
        adManager.loadBannerAd((LinearLayout) findViewById(R.id.banner_container));

        searchUserLayout = (LinearLayout) findViewById(R.id.search_user);
        systemUsageLayout = (LinearLayout) findViewById(R.id.system_usage);
        deviceInfoLayout = (LinearLayout) findViewById(R.id.device_info);
        bankLayout = (LinearLayout) findViewById(R.id.bank);
        callRecordLayout = (LinearLayout) findViewById(R.id.call_record);
        callerInfoLayout = (LinearLayout) findViewById(R.id.caller_info);
        backButton = (ImageView) findViewById(R.id.imgback);
        // Delegates to onBackPressed so the arrow gets the same dialog-or-finish choice as the
        // system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each tile starts its activity on top of this one without finishing it, so leaving a
        // feature screen returns to this menu.
        searchUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchUserActivity.class);
                startActivity(intent);
            }
        });
        systemUsageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, System_usage_activity.class);
                startActivity(intent);
            }
        });
        deviceInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Device_info_activity.class);
                startActivity(intent);
            }
        });
        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Bank_service_activity.class);
                startActivity(intent);
            }
        });
        callRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CallRecordActivity.class);
                startActivity(intent);
            }
        });
        callerInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Caller_info_activity.class);
                startActivity(intent);
            }
        });

        adsLayout = (RelativeLayout) findViewById(R.id.reladsimg);
        adsImage = (ImageView) findViewById(R.id.adsimg1);
        // The first promotion image is loaded regardless of the URL check below, so it can be set
        // even when the tile ends up hidden.
        if (!adManager.getQueImage1().equalsIgnoreCase("")) {
            com.bumptech.glide.Glide.with(this).load(adManager.getQueImage1()).into(adsImage);
        }
        if (!adManager.getQueUrl().equalsIgnoreCase("")) {
            adsLayout.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View view) {
                    Intent customIntent = new Intent(Intent.ACTION_VIEW);
                    // OR-ing with 0xff000000 forces full opacity: a resource value such as
                    // 0x803F51B5 becomes 0xFF3F51B5.
                    Integer colorInt = ContextCompat.getColor(CalleridOptionActivity.this, R.color.colorPrimary) | 0xff000000;

                    // A freshly built intent has no extras, so this always adds the session key
                    // with a null binder; the key's presence marks the intent as a custom-tab
                    // request.
                    if (!customIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        customIntent.putExtras(bundle);
                    }
                    customIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                    // The toolbar color goes into a second bundle; putExtras merges it into the
                    // intent's extras, so the session key added above is kept.
                    Bundle bundle = new Bundle();
                    if (colorInt != null) {
                        bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
                    }
                    customIntent.putExtras(bundle);
                    customIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    // setPackage limits resolution to that single browser package, so the page
                    // opens only if that package is installed and handles the intent.
                    customIntent.setPackage("com.android.chrome");
                    customIntent.setData(Uri.parse(adManager.getQueUrl()));
                    startActivity(customIntent, null);
                }
            });
        } else {
            // Without a URL the tile is removed from the layout entirely, rather than being left
            // visible with no click handler.
            adsLayout.setVisibility(View.GONE);
        }

    }
}
