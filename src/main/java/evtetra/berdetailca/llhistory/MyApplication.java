/*
 * Initializes the Audience Network ads SDK once per process, before any activity of the app is
 * created.
 */
package evtetra.berdetailca.llhistory;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
    }
}
