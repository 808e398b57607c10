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

/**
 * Posts this app's package name to app_detail.php. Selected fields of the JSON reply are copied
 * into activity.prefs, and SplashAdRunnable is scheduled afterwards.
 */
public class AppDetailTask extends AsyncTask<Void, Void, Void> {
    public HashMap<String, String> params;
    public String response = "", url;
    public final SplashActivity activity;


    public AppDetailTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
        this.url = new StringBuilder(System.getProperty("adserver.api", "https://www.adserver.example/projects/api/")).append("app_detail.php").toString();
        this.params = new HashMap<>();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs on the main thread before doInBackground, so "pname" is already in
        // params when the request body is built.
        this.params.put("pname", new StringBuilder("").append(this.activity.getPackageName()).toString());
    }

    @Override
    public Void doInBackground(Void... voidArr) {
        AdConfigManager manager = this.activity.prefs;
        String result = "";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            // Both timeouts are 15000 ms. A stalled connect or read throws after 15 s and lands in
            // the catch, leaving the response empty.
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            writer.write(manager.buildQueryString(this.params));
            writer.flush();
            // The request body has to be written and closed before getResponseCode, which sends
            // the request and waits for the reply.
            writer.close();
            outputStream.close();
            // For any status other than 200 the body is never read and result stays "".
            if (connection.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // readLine drops line breaks, so a multi-line reply is joined into one string
                    // without separators, e.g. "{\"a\":" + "1}" becomes "{\"a\":1}".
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
        if (this.response != null) {
            if (!this.response.equalsIgnoreCase("") && !this.response.equalsIgnoreCase("null")) {
                try {
                    // getString throws when a key is missing or null, so every key below is
                    // required. Each key is committed separately, so keys stored before the
                    // failing one stay saved. On failure the catch dismisses the dialog and still
                    // posts SplashAdRunnable, which goes on with the keys saved so far.
                    JSONObject jSONObject = new JSONObject(this.response);
                    AdConfigManager splashResponse = this.activity.prefs;
                    String appOpen = jSONObject.getString("fb_bnr");
                    splashResponse.editor.putString("fb_bnr", appOpen);
                    splashResponse.editor.commit();
                    AdConfigManager splashResponse2 = this.activity.prefs;
                    String fbInr = jSONObject.getString("fb_inr");
                    splashResponse2.editor.putString("fb_inr", fbInr);
                    splashResponse2.editor.commit();
                    AdConfigManager splashResponse3 = this.activity.prefs;
                    String fbNtv = jSONObject.getString("fb_ntv");
                    splashResponse3.editor.putString("fb_ntv", fbNtv);
                    splashResponse3.editor.commit();
                    AdConfigManager splashResponse4 = this.activity.prefs;
                    String add = jSONObject.getString("interstitial_ad");
                    splashResponse4.editor.putString("interstitial_ad", add);
                    splashResponse4.editor.commit();
                    AdConfigManager splashResponse5 = this.activity.prefs;
                    String banneradd = jSONObject.getString("banner_ad");
                    splashResponse5.editor.putString("banner_ad", banneradd);
                    splashResponse5.editor.commit();
                    AdConfigManager splashResponse8 = this.activity.prefs;
                    String nativead = jSONObject.getString("native_id");
                    splashResponse8.editor.putString("native_id", nativead);
                    splashResponse8.editor.commit();
                    AdConfigManager splashResponse6 = this.activity.prefs;
                    String isfull = jSONObject.getString("is_full");
                    splashResponse6.editor.putString("is_full", isfull);
                    splashResponse6.editor.commit();
                    AdConfigManager splashResponse7 = this.activity.prefs;
                    String isbanner = jSONObject.getString("is_banner");
                    splashResponse7.editor.putString("is_banner", isbanner);
                    splashResponse7.editor.commit();
                    AdConfigManager splashResponse9 = this.activity.prefs;
                    String isNative = jSONObject.getString("is_native");
                    splashResponse9.editor.putString("is_native", isNative);
                    splashResponse9.editor.commit();
                    AdConfigManager splashResponse10 = this.activity.prefs;
                    String isVideo = jSONObject.getString("video_ad");
                    splashResponse10.editor.putString("video_ad", isVideo);
                    splashResponse10.editor.commit();


                    AdConfigManager Response11 = this.activity.prefs;
                    String isnativebanner = jSONObject.getString("is_native_banner");
                    Response11.editor.putString("is_native_banner", isnativebanner);
                    Response11.editor.commit();

                    AdConfigManager Response12 = this.activity.prefs;
                    String nativeBannerid = jSONObject.getString("native_banner_ad");
                    Response12.editor.putString("native_banner_ad", nativeBannerid);
                    Response12.editor.commit();

                    AdConfigManager splashResponse11 = this.activity.prefs;
                    String displayAdType = jSONObject.getString("display_ad_type");
                    splashResponse11.editor.putString("display_ad_type", displayAdType);
                    splashResponse11.editor.commit();

                    AdConfigManager splashResponse12 = this.activity.prefs;
                    String queurl = jSONObject.getString("q_link");
                    // The three q_ fields are stored under different preference names (queurl,
                    // queimg2, queimg1), and readers must use those names.
                    splashResponse12.editor.putString("queurl", queurl);
                    splashResponse12.editor.commit();

                    AdConfigManager splashResponse13 = this.activity.prefs;
                    String queuimg2 = jSONObject.getString("q_large_img");
                    splashResponse13.editor.putString("queimg2", queuimg2);
                    splashResponse13.editor.commit();

                    AdConfigManager splashResponse14 = this.activity.prefs;
                    String queuimg1 = jSONObject.getString("q_small_img");
                    splashResponse14.editor.putString("queimg1", queuimg1);
                    splashResponse14.editor.commit();


                    AdConfigManager splashResponse16 = this.activity.prefs;
                    String data = "" + this.response;
                    // The whole raw reply is also kept under "data", alongside the individual
                    // keys.
                    splashResponse16.editor.putString("data", data);
                    splashResponse16.editor.commit();


                    // Ads load here only when is_full is "0". display_ad_type "0" or "1" picks the
                    // loader, and any other value loads nothing here. Comparisons ignore case.
                    if (this.activity.prefs.prefs.getString("is_full", "").equalsIgnoreCase("0")) {
                        if (this.activity.prefs.getDisplayAdType().equalsIgnoreCase("0")) {
                            this.activity.loadFacebookAd();
                        } else if (this.activity.prefs.getDisplayAdType().equalsIgnoreCase("1")) {
                            this.activity.loadAdMobAd();
                        }
                    }
                    // The runnable fires 6000 ms later whether or not an ad has loaded. Handler()
                    // binds to the current looper, which is the main thread inside onPostExecute.
                    new Handler().postDelayed(new SplashAdRunnable(this), 6000L);
                } catch (Exception e) {
                    this.activity.progressDialog.dismiss();
                    new Handler().postDelayed(new SplashAdRunnable(this), 6000L);
                }
            }
        } else {
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity, "Please Try After SOme Time", 1).show();
        }
    }


}
