/*
 * Fetches this app's ad settings from a remote endpoint on a background thread and saves them into
 * the splash activity's preferences. onPreExecute puts the package name into the params map on the
 * UI thread. doInBackground POSTs those params as the request body and keeps the reply text in the
 * response field. onPostExecute then parses that reply as JSON on the UI thread, commits each
 * value through the activity's shared editor, may start an ad load, and schedules
 * SplashAdRunnable. The three methods share state only through the params and response fields, so
 * they depend on AsyncTask calling them in that order.
 */
package app.activity.handlers;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import evtetra.berdetailca.llhistory.acti.SplashActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class AppDetailTask extends AsyncTask<Void, Void, Void> {
    public HashMap<String, String> params;
    public String response = "", url;
    public final SplashActivity activity;


    public AppDetailTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
        // The base address comes from the system property adserver.api when it is set, and from
        // the default otherwise. app_detail.php is appended with no separator, so a property value
        // needs its own trailing slash.
        this.url = new StringBuilder(System.getProperty("adserver.api", "https://www.adserver.example/projects/api/")).append("app_detail.php").toString();
        this.params = new HashMap<>();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // This runs on the UI thread before doInBackground starts, so the map is complete before
        // buildQueryString reads it. The empty StringBuilder prefix leaves the package name
        // unchanged.
        this.params.put("pname", new StringBuilder("").append(this.activity.getPackageName()).toString());
    }

    @Override
    public Void doInBackground(Void... voidArr) {
        // The activity's preferences object is used here only to encode the request params.
        AdConfigManager manager = this.activity.prefs;
        String result = "";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            // Connecting and each read may each wait up to 15000 ms. Exceeding either throws into
            // the catch below, which leaves the result empty.
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            // The body is whatever buildQueryString makes of params, written as UTF-8. The writer
            // is flushed and closed before the response code is requested.
            writer.write(manager.buildQueryString(this.params));
            writer.flush();
            writer.close();
            outputStream.close();
            // A status other than 200 skips reading entirely, so the result stays "" and the
            // response ends up null.
            if (connection.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // readLine strips line breaks, so a multi-line reply is joined into one
                    // string. For example, the lines {"a": and 1} become {"a":1}, which still
                    // parses as JSON.
                    result = result + line;
                }
                reader.close();
            }
        } catch (Exception e) {
            // Every failure, including timeouts and bad URLs, ends here, with the result still "".
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // An empty result (a failure or a status other than 200) and a "null" reply (a package the
        // server does not know) leave the response null, which onPostExecute reports.
        this.response = result.equalsIgnoreCase("") || result.equalsIgnoreCase("null") ? null : result;
        return null;
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        // After doInBackground, a non-null response is never "" or "null", because those were
        // already mapped to null. So whenever this outer check passes, the inner one passes too.
        if (this.response != null) {
            if (!this.response.equalsIgnoreCase("") && !this.response.equalsIgnoreCase("null")) {
                try {
                    // getString throws when a key is missing or null, so every key below is
                    // required. Each key is committed separately, so keys stored before the
                    // failing one stay saved. On failure the catch dismisses the dialog and still
                    // posts SplashAdRunnable, which goes on with the keys saved so far.
                    JSONObject jSONObject = new JSONObject(this.response);
                    AdConfigManager prefs = this.activity.prefs;
                    String fbBnr = jSONObject.getString("fb_bnr");
                    prefs.editor.putString("fb_bnr", fbBnr);
                    prefs.editor.commit();
                    String fbInr = jSONObject.getString("fb_inr");
                    prefs.editor.putString("fb_inr", fbInr);
                    prefs.editor.commit();
                    String fbNtv = jSONObject.getString("fb_ntv");
                    prefs.editor.putString("fb_ntv", fbNtv);
                    prefs.editor.commit();
                    String interstitialAd = jSONObject.getString("interstitial_ad");
                    prefs.editor.putString("interstitial_ad", interstitialAd);
                    prefs.editor.commit();
                    String bannerAd = jSONObject.getString("banner_ad");
                    prefs.editor.putString("banner_ad", bannerAd);
                    prefs.editor.commit();
                    String nativeAd = jSONObject.getString("native_id");
                    prefs.editor.putString("native_id", nativeAd);
                    prefs.editor.commit();
                    String isfull = jSONObject.getString("is_full");
                    prefs.editor.putString("is_full", isfull);
                    prefs.editor.commit();
                    String isbanner = jSONObject.getString("is_banner");
                    prefs.editor.putString("is_banner", isbanner);
                    prefs.editor.commit();
                    String isNative = jSONObject.getString("is_native");
                    prefs.editor.putString("is_native", isNative);
                    prefs.editor.commit();
                    String isVideo = jSONObject.getString("video_ad");
                    prefs.editor.putString("video_ad", isVideo);
                    prefs.editor.commit();


                    String isnativebanner = jSONObject.getString("is_native_banner");
                    prefs.editor.putString("is_native_banner", isnativebanner);
                    prefs.editor.commit();

                    String nativeBannerid = jSONObject.getString("native_banner_ad");
                    prefs.editor.putString("native_banner_ad", nativeBannerid);
                    prefs.editor.commit();

                    String displayAdType = jSONObject.getString("display_ad_type");
                    prefs.editor.putString("display_ad_type", displayAdType);
                    prefs.editor.commit();

                    String queurl = jSONObject.getString("q_link");
                    // The JSON key q_link is stored under queurl. Likewise q_large_img goes to
                    // queimg2 and q_small_img goes to queimg1. Code reading these values must use
                    // the stored names, not the JSON names.
                    prefs.editor.putString("queurl", queurl);
                    prefs.editor.commit();

                    String queuimg2 = jSONObject.getString("q_large_img");
                    prefs.editor.putString("queimg2", queuimg2);
                    prefs.editor.commit();

                    String queuimg1 = jSONObject.getString("q_small_img");
                    prefs.editor.putString("queimg1", queuimg1);
                    prefs.editor.commit();


                    // This line is reached only after all sixteen required keys have parsed. It
                    // keeps the complete raw reply under data.
                    String data = "" + this.response;
                    prefs.editor.putString("data", data);
                    prefs.editor.commit();


                    // is_full is read back from the preferences just committed, and only "0"
                    // triggers a load. display_ad_type "0" calls loadFacebookAd and "1" calls
                    // loadAdMobAd. Any other value, such as "2", loads nothing, but the runnable
                    // below is still posted.
                    if (this.activity.prefs.prefs.getString("is_full", "").equalsIgnoreCase("0")) {
                        if (this.activity.prefs.getDisplayAdType().equalsIgnoreCase("0")) {
                            this.activity.loadFacebookAd();
                        } else if (this.activity.prefs.getDisplayAdType().equalsIgnoreCase("1")) {
                            this.activity.loadAdMobAd();
                        }
                    }
                    // Whatever is_full holds, the runnable runs 6000 ms later. The no-argument
                    // Handler binds to the current thread's looper, which is the UI thread here.
                    new Handler().postDelayed(new SplashAdRunnable(this), 6000L);
                } catch (Exception e) {
                    this.activity.progressDialog.dismiss();
                    new Handler().postDelayed(new SplashAdRunnable(this), 6000L);
                }
            }
        } else {
            // On this path no SplashAdRunnable is posted. The user sees only the dismissed dialog
            // and a long toast.
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity, "Please Try After SOme Time", Toast.LENGTH_LONG).show();
        }
    }


}
