/*
 * Phone-number entry screen: the user picks a country from a spinner built from the raw countries
 * JSON and types a number, and a valid number is saved before moving on to RegMailActivity.
 * onCreate loads a banner and, based on the display-ad-type setting, preloads either a Facebook or
 * a Google Mobile Ads interstitial. Submit shows a three-second progress dialog, then shows that
 * interstitial if it is ready or opens RegMailActivity directly. The que settings drive an
 * optional promo image that opens a URL in a custom tab, and a dialog shown on back.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.acti.RegMailActivity;
import evtetra.berdetailca.llhistory.model.Countrylist;

import app.adapter.CountryAdapter;
import app.activity.handlers.AdConfigManager;
import app.settings.listener.AdDismissListener;
import app.settings.listener.ChromeTabOpener;
import app.settings.listener.DialogDismissListener;
import app.settings.listener.GmsAdListener;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallHistoryActivity extends AppCompatActivity {

  public Spinner countrySpinner;
  public EditText numberInput;
  public Button submitButton;
  public ArrayList<Countrylist> countries = new ArrayList<Countrylist>();
  public String countriesJson;
  public AdConfigManager prefs;
  public Context context;
  public ProgressDialog progressDialog;

  /**
   * getDisplayAdType() decides which interstitial is created: "0" uses interstitialAd and "1" uses
   * gmsInterstitialAd, and the other stays null.
   */
  public com.google.android.gms.ads.InterstitialAd gmsInterstitialAd;
  public InterstitialAd interstitialAd;
  public InterstitialAdListener interstitialListener = null;

  public String enteredNumber;
  public RelativeLayout adLayout;
  public ImageView adImage;
  public ImageView backButton;

  @Override
  public void onBackPressed() {

    // With a que URL set, back shows a promo dialog instead of leaving; without one it just
    // finishes.
    if (!prefs.getQueUrl().equalsIgnoreCase("")) {

      final Dialog dialog = new Dialog(CallHistoryActivity.this);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      // Not cancelable, so neither the back key nor a tap outside closes it; closing is up to the
      // listeners set below.
      dialog.setCancelable(false);
      dialog.setContentView(R.layout.dialogque);
      final Button btnYes = dialog.findViewById(R.id.btn_yes);
      final ImageView img = dialog.findViewById(R.id.img_qu);
      CardView card_click = dialog.findViewById(R.id.card_click);

      // The dialog image is loaded only when the second que image setting is non-empty; otherwise
      // the ImageView is left untouched.
      if (!prefs.getQueImage2().equalsIgnoreCase("")) {
        com.bumptech.glide.Glide.with(CallHistoryActivity.this)
                .load(prefs.getQueImage2()).into(img);
      }
      card_click.setOnClickListener(new ChromeTabOpener(this));

      btnYes.setOnClickListener(new DialogDismissListener(this, dialog));

      dialog.show();

    } else {
      finish();
    }

  }

  @Override
  public void onDestroy() {
    // The Facebook interstitial and its listener hold this activity; they are released with it.
    if (interstitialAd != null) {
      interstitialAd.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_history);
    context = this;

    getSupportActionBar().hide();

    prefs = new AdConfigManager(context);
    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
    prefs.loadBannerAd(adContainer);

    countrySpinner = findViewById(R.id.countryname);
    numberInput = findViewById(R.id.enternumber);
    submitButton = findViewById(R.id.submitbtn);
    backButton = findViewById(R.id.imgback);

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });


    // The interstitials are requested here, well before submit, so one may be ready when the
    // three-second delay ends.
    if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {
      if (!prefs.getFbInterstitialId().equalsIgnoreCase("")) {
        interstitialAd = new InterstitialAd(context, prefs.getFbInterstitialId());
        interstitialListener = new AdDismissListener(this);
        if (!interstitialAd.isAdLoaded()) {
          interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
        }
      }
    } else if (prefs.getDisplayAdType().equalsIgnoreCase("1")) {
      if (!prefs.getInterstitialAd().equalsIgnoreCase("")) {
        gmsInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        gmsInterstitialAd.setAdUnitId(prefs.getInterstitialAd());
        gmsInterstitialAd.setAdListener(new GmsAdListener(this));
        if (gmsInterstitialAd != null && !gmsInterstitialAd.isLoaded() && !gmsInterstitialAd.isLoading()) {
          gmsInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
      }
    }
    InputStream jsonStream = getResources().openRawResource(R.raw.countries);
    try {
      // The raw resource is read into a buffer sized by available() and decoded as UTF-8; an
      // IOException is only logged.
      byte[] inputBuffer = new byte[jsonStream.available()];
      jsonStream.read(inputBuffer);
      jsonStream.close();
      countriesJson = new String(inputBuffer, "UTF-8");
    } catch (IOException e) {
      e.printStackTrace();
    }
    JSONArray main = null;
    try {
      // If the text is not a JSON array, the outer catch logs it and the spinner starts with no
      // countries.
      main = new JSONArray(countriesJson);
      for (int i = 0; i < main.length(); i++) {
        try {
          // getString throws JSONException when name, iso2 or dialCode is missing, and the inner
          // catch drops just that entry; for example, an object with name and iso2 but no dialCode
          // is skipped while later entries are still added.
          JSONObject country = (JSONObject) main.get(i);
          Countrylist entry = new Countrylist();
          entry.name = country.getString("name");
          entry.flag = country.getString("iso2");
          entry.code = country.getString("dialCode");
          countries.add(entry);
        } catch (JSONException e) {

        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    adLayout = (RelativeLayout) findViewById(R.id.reladsimg);
    adImage = findViewById(R.id.adsimg1);

    // The promo image comes from the first que image setting; the layout is clickable only when a
    // que URL exists and is hidden otherwise.
    if (!prefs.getQueImage1().equalsIgnoreCase("")) {
      com.bumptech.glide.Glide.with(CallHistoryActivity.this)
              .load(prefs.getQueImage1()).into(adImage);
    }

    if (!prefs.getQueUrl().equalsIgnoreCase("")) {
      adLayout.setOnClickListener(new View.OnClickListener() {
        @SuppressLint("NewApi")
        @Override
        public void onClick(View view) {

          Intent customTabIntent = new Intent(Intent.ACTION_VIEW);
          // OR-ing with 0xff000000 forces full opacity; for example, 0x3F51B5 becomes 0xFF3F51B5,
          // so the toolbar color is never transparent.
          Integer colorInt = ContextCompat.getColor(CallHistoryActivity.this, R.color.colorPrimary) | 0xff000000;

          // Putting the SESSION key, even with a null binder, is what makes a browser treat this
          // ACTION_VIEW intent as a custom tab rather than a plain link.
          if (!customTabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            customTabIntent.putExtras(extras);
          }

          customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
          Bundle toolbarExtras = new Bundle();
          if (colorInt != null) {
            toolbarExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
          }
          customTabIntent.putExtras(toolbarExtras);
          customTabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
          // setPackage restricts the intent to Chrome, so no other browser can handle it.
          customTabIntent.setPackage("com.android.chrome");
          customTabIntent.setData(Uri.parse(prefs.getQueUrl()));
          startActivity(customTabIntent, null);


        }
      });

    } else {
      adLayout.setVisibility(View.GONE);
    }

    CountryAdapter adapter = new CountryAdapter(this, R.layout.custom_spinnerlist, countries);
    countrySpinner.setAdapter(adapter);


    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        enteredNumber = numberInput.getText().toString();

        String validationMessage = "";
        // Together the three tests accept exactly 10 characters only: "12345" (5) and
        // "98765432101" (11) get the error and "9876543210" passes. Characters are not checked to
        // be digits here.
        if (enteredNumber.isEmpty() || enteredNumber.length() > 10 || enteredNumber.length() < 10) {
          numberInput.setError("enter valid number!");
          validationMessage = "false";
        } else {
          validationMessage = "true";

        }


        if (validationMessage.equalsIgnoreCase("true")) {
          // Stored under the "Number" key and committed before the delay starts, so it is in place
          // before RegMailActivity or the ad appears.
          prefs.editor.putString("Number", enteredNumber);
          prefs.editor.commit();

          progressDialog = new ProgressDialog(context);
          progressDialog.setMessage("Loading.....");
          progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          progressDialog.show();
          // Not cancelable, so the user waits out the full 3000 ms; every branch of the runnable
          // dismisses it.
          progressDialog.setCancelable(false);

          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!prefs.getFbInterstitialId().equalsIgnoreCase("")) {


                  // The Facebook ad is shown only if it is loaded and not invalidated; in every
                  // other case the dialog is dismissed and RegMailActivity opens at once. When an
                  // ad is shown, this code does not open RegMailActivity, and what follows is left
                  // to the listener set on the ad.
                  if (interstitialAd != null) {
                    if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                      progressDialog.dismiss();
                      interstitialAd.show();
                    } else {
                      progressDialog.dismiss();
                      openRegisterMail();
                    }

                  } else {
                    progressDialog.dismiss();
                    openRegisterMail();

                  }

                } else {
                  progressDialog.dismiss();
                  openRegisterMail();
                }

              } else if (prefs.getDisplayAdType().equalsIgnoreCase("1")) {
                if (!prefs.getInterstitialAd().equalsIgnoreCase("")) {
                  if (gmsInterstitialAd != null) {
                    // The Google ad follows the same rule but needs only isLoaded().
                    if (gmsInterstitialAd.isLoaded()) {
                      progressDialog.dismiss();
                      gmsInterstitialAd.show();
                    } else {
                      progressDialog.dismiss();
                      openRegisterMail();

                    }
                  } else {
                    progressDialog.dismiss();
                    openRegisterMail();
                  }
                } else {
                  progressDialog.dismiss();
                  openRegisterMail();
                }

              } else {
                progressDialog.dismiss();
                openRegisterMail();
              }
            }
          }, 3000);

        }

      }
    });

  }

  /**
   * Starts RegMailActivity without finishing this screen, so back returns here.
   */
  public final void openRegisterMail() {
    Intent intent = new Intent(context, RegMailActivity.class);
    startActivity(intent);
  }

}
