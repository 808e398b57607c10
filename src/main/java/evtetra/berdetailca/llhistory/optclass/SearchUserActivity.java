/*
 * Looks up a mobile number in a local call database and shows the operator and circle of the
 * match. onCreate shows a blocking loading dialog, starts a banner, preloads a Facebook or AdMob
 * interstitial chosen by the display ad type, and launches LoadTask. LoadTask opens the database
 * and parses the bundled country list in the background. Back on the UI thread it fills the
 * country spinner and only then wires the search button, so no search can start before loading
 * ends. searchNumber fills the result box from a query cursor, and onBackPressed cancels loading,
 * closes the database and offers the interstitial once before leaving.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.model.Countrylist;

import app.activity.handlers.AdConfigManager;
import app.adapter.CountryAdapter;
import app.database.CallDatabase;
import app.settings.listener.CountrySelectListener;
import app.settings.listener.DialogCancelListener;
import app.settings.listener.FinishOnAdCloseListener;
import app.settings.listener.SearchClickListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
	* Activity for looking up the operator and circle of a mobile number.
	*/

																public class SearchUserActivity extends AppCompatActivity
{


public AdConfigManager adConfig;

/**
 * Raw text of the countries resource, filled by LoadTask and parsed right after in the same
 * background run.
 */
public String countriesJson;
/**
 * Cursor from the latest search, kept so that the next search can close it.
 */
public Cursor matchCursor;
public AsyncTask loadTask;

/**
 * Filled on the background thread and handed to the spinner adapter only in onPostExecute.
 */
public ArrayList<Countrylist> countries = new ArrayList<Countrylist>();
/**
 * Set on the first back press so that the interstitial is offered only once; later presses take
 * the dispatcher path.
 */
public boolean backPressed = false;
public InterstitialAd facebookInterstitial;
public InterstitialAdListener facebookAdListener = null;

public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

public Spinner countrySpinner;
public String mobileNumber;
public EditText mobileNumberInput;
public TextView optNameText,circleNameText;
public ImageView closeButton;
public RelativeLayout resultLayout;
public Context appContext;
public ProgressDialog loadingDialog;
public CallDatabase numberDatabase;
/**
 * Passed with the number to queryCall; this class only reads it.
 */
public String countryCode;
public Button searchButton;
public ImageView backImage;

/**
	* Called when the activity is starting.
	*/

@Override
public void onCreate(Bundle savedInstanceState)
{
super.onCreate(savedInstanceState);

setContentView(R.layout.activity_search_user);
getSupportActionBar().hide();
// The activity itself is kept as the context, which the progress and alert dialogs need.
appContext = SearchUserActivity.this;

adConfig = new AdConfigManager(this);
LinearLayout adContainer = findViewById(R.id.banner_container);
adConfig.loadBannerAd(adContainer);

loadingDialog = new ProgressDialog(appContext);
loadingDialog.setMessage("Loading.....");
loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
// Not cancelable, so the screen stays blocked until onPostExecute dismisses the dialog.
loadingDialog.setCancelable(false);
loadingDialog.show();

// Type "0" preloads a Facebook interstitial and type "1" an AdMob one. Any other type, or an empty
// ad ID, preloads nothing, and back then leaves without an ad.
if (adConfig.getDisplayAdType().equalsIgnoreCase("0"))
{

if (!adConfig.getFbInterstitialId().equalsIgnoreCase(""))
{
facebookInterstitial = new InterstitialAd(this, adConfig.getFbInterstitialId());
facebookAdListener = new InterstitialAdListener() {
@Override
public void onInterstitialDisplayed(Ad ad) {
// Interstitial ad displayed callback

}

// This callback is what finishes the activity after onBackPressed has shown the ad.
@Override
public void onInterstitialDismissed(Ad ad) {
// Interstitial dismissed callback
SearchUserActivity.this.finish();

}

@Override
public void onError(Ad ad, AdError adError) {
// Ad error callback

}

@Override
public void onAdLoaded(Ad ad) {
// Interstitial ad is loaded and ready to be displayed

}

@Override
public void onAdClicked(Ad ad) {
// Ad clicked callback
}

@Override
public void onLoggingImpression(Ad ad) {
// Ad impression logged callback
}
};
if (facebookInterstitial != null && !facebookInterstitial.isAdLoaded())
{

facebookInterstitial.loadAd(
facebookInterstitial.buildLoadAdConfig()
.withAdListener(facebookAdListener)
.build());
}
}
} else if (adConfig.getDisplayAdType().equalsIgnoreCase("1"))
{
if (!adConfig.getInterstitialAd().equalsIgnoreCase(""))
{
adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(SearchUserActivity.this);
adMobInterstitial.setAdUnitId(adConfig.getInterstitialAd());

adMobInterstitial.setAdListener(new FinishOnAdCloseListener(SearchUserActivity.this));
// A request is made only when the ad is neither loaded nor loading, so no second request is
// started.
if (adMobInterstitial != null && !adMobInterstitial.isLoaded() && !adMobInterstitial.isLoading())
{
AdRequest adRequest = new AdRequest.Builder().build();
adMobInterstitial.loadAd(adRequest);
}
}

}

countrySpinner = findViewById(R.id.country_code);


resultLayout = findViewById(R.id.layoutbox);
optNameText=findViewById(R.id.opt_name);
circleNameText=findViewById(R.id.circle_name);

backImage=findViewById(R.id.imgback);
backImage.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
onBackPressed();
}
});


mobileNumberInput = findViewById(R.id.mobile_number);
searchButton = findViewById(R.id.searchnum);
closeButton = findViewById(R.id.button_close);

closeButton.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v)
{
resultLayout.setVisibility(View.GONE);
}
});

// Tapping the input hides the old result before a new number is typed.
mobileNumberInput.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v)
{
resultLayout.setVisibility(View.GONE);
}
});

numberDatabase = new CallDatabase(appContext);
// The task is kept so that onBackPressed can cancel it.
loadTask = new LoadTask().execute();
}

/**
 * Runs in three stages: open the database, read the country JSON, parse it. Each stage first
 * checks isFinishing and isCancelled, so a back press during loading skips the stages that remain.
 */
public class LoadTask extends AsyncTask {
/**
 * Outer activity exposed to the listeners below, which receive this task rather than the activity.
 */
public final SearchUserActivity activity = SearchUserActivity.this;

@Override
public Object doInBackground(Object[] params) {
try
{

if (!SearchUserActivity.this.isFinishing() && !isCancelled()) {
try
{
numberDatabase.callHelper.ensureDatabase();
} catch (Error copyError)
{
// The rethrown Error is not an Exception, so the outer catch does not stop it and it leaves
// doInBackground.
throw new Error("UnableToCreateDatabase");
}
numberDatabase.open();
}
} catch (Exception e)
{
// Exceptions from opening are only logged, so reading and parsing the countries still run.
e.printStackTrace();
}
if (!SearchUserActivity.this.isFinishing() && !isCancelled()) {
InputStream inputStream = getResources().openRawResource(R.raw.countries);


try
{
// The whole resource is read in one call into a buffer sized by available(), then decoded as
// UTF-8.
int size = inputStream.available();
byte[] buffer = new byte[size];
inputStream.read(buffer);
inputStream.close();
countriesJson = new String(buffer, "UTF-8");
} catch (IOException ex) {
ex.printStackTrace();
}
}
try {
if (!SearchUserActivity.this.isFinishing() && !isCancelled()) {
JSONArray jsonArray = new JSONArray(countriesJson);
// Each element needs "name", "iso2" and "dialCode". An element missing one of them throws inside
// the inner try and is skipped while the rest still load; for example, three entries where the
// second lacks "dialCode" give two countries.
for (int i = 0; i < jsonArray.length(); i++) {

try {
JSONObject jsonObject = (JSONObject) jsonArray.get(i);
Countrylist countrylist = new Countrylist();
countrylist.name = jsonObject.getString("name");
countrylist.flag = jsonObject.getString("iso2");
countrylist.code = jsonObject.getString("dialCode");
countries.add(countrylist);

} catch (JSONException ex) {
}
}

}
} catch (JSONException ex) {
ex.printStackTrace();
}

return null;
}


@Override
public void onPostExecute(Object result)
{
super.onPostExecute(result);
// The dialog is dismissed before the finishing check, so it is not left open when the activity is
// closing.
if (loadingDialog != null)
{
loadingDialog.dismiss();
}
if (!SearchUserActivity.this.isFinishing() && !isCancelled()) {
CountryAdapter countryAdapter = new CountryAdapter(SearchUserActivity.this, R.layout.custom_spinnerlist, countries);
countrySpinner.setAdapter(countryAdapter);

// Both listeners are given this LoadTask; its activity field leads back to the activity.
countrySpinner.setOnItemSelectedListener(new CountrySelectListener(this));

searchButton.setOnClickListener(new SearchClickListener(this));
}

}
}


public final void showInvalidNumberAlert() {
AlertDialog.Builder numberAlert = new AlertDialog.Builder(appContext);
numberAlert.setTitle("Confirm");
numberAlert.setMessage(	"Please enter a valid mobile Number");
numberAlert.setPositiveButton("OK", new DialogCancelListener(this));

numberAlert.create().show();
}

/**
 * Takes the activity as a parameter. The result box is made visible before the query and hidden
 * again when nothing matches, so only a match leaves it showing.
 */
public static void searchNumber(SearchUserActivity activity,String searchNumber) {
activity.resultLayout.setVisibility(View.VISIBLE);
try
{
// The previous search's cursor is closed before it is replaced.
if (activity.matchCursor != null)
{
activity.matchCursor.close();
}
activity.matchCursor = activity.numberDatabase.queryCall(searchNumber, activity.countryCode);
} catch (Exception e)
{
activity.matchCursor = null;
e.printStackTrace();
}
// Only the first matching row is shown. A failed query shows as no match.
if (activity.matchCursor != null && activity.matchCursor.getCount() > 0)
{
activity.matchCursor.moveToFirst();
// Reads by column position, so the cursor from queryCall must keep the circle at index 4 and the
// operator at index 3.
activity.circleNameText.setText(activity.matchCursor.getString(4));
activity.optNameText.setText(activity.matchCursor.getString(3));
} else
{

activity.resultLayout.setVisibility(View.GONE);
Toast.makeText(activity.appContext, "Your Number is Wrong", Toast.LENGTH_SHORT).show();
}

}



/**
	* Stops loading, closes the database and shows an interstitial ad, if one is loaded, before leaving.
	*/

@Override
public void onBackPressed()
{
// cancel(true) may interrupt the background thread. The database helper is closed on every back
// press, before any ad is shown.
try {
if (loadTask != null) {
loadTask.cancel(true);
}
if (numberDatabase != null) {
numberDatabase.callHelper.close();

}
}catch (Exception e)
{
e.printStackTrace();
}
// For example, with type "1" and a loaded AdMob ad, the first press shows the ad and leaves the
// activity open, and a second press skips this block and goes to the dispatcher.
if (!backPressed)
{
backPressed = true;

if (adConfig.getDisplayAdType().equalsIgnoreCase("0"))
{

if (adConfig.getFbInterstitialId().equalsIgnoreCase(""))
{

if (backPressed)
{

finish();

}
} else {
if (facebookInterstitial != null)
{
if (facebookInterstitial.isAdLoaded())
{

// The activity stays open while the ad shows; onInterstitialDismissed, set in onCreate, finishes
// it.
facebookInterstitial.show();
} else
{

if (backPressed)
{

finish();
}
}
} else {
if (backPressed)
{
finish();
}
}
}

} else if (adConfig.getDisplayAdType().equalsIgnoreCase("1"))
{
if (!adConfig.getInterstitialAd().equalsIgnoreCase(""))
{
if (adMobInterstitial != null)
{
if (adMobInterstitial.isLoaded())
{
// The activity is not finished here; closing the ad is handled by the FinishOnAdCloseListener set
// in onCreate.
adMobInterstitial.show();
} else
{
if (backPressed)
{
finish();
}
}
} else {
if (backPressed)
{
finish();
}
}
} else {
if (backPressed)
{
finish();
}
}

} else
{

// An unrecognised ad type hands the press to the back-press dispatcher.
getOnBackPressedDispatcher().onBackPressed();
}
} else
{

getOnBackPressedDispatcher().onBackPressed();
}
}


}
