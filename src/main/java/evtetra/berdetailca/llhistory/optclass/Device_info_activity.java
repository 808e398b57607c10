/*
 * Hosts DeviceInfoFragment in fragment_container, with an optional banner ad above it and a
 * request for five permissions when the screen opens. onCreate builds the banner only when the
 * configured banner id is non-empty and getIsBanner is "0". Any exception from the ad settings or
 * the ad setup is printed, and the screen still opens without a banner. It then wires the back
 * arrow, requests the permissions under code 1001 and adds the fragment on first creation.
 * onRequestPermissionsResult may repeat that request, and onDestroy releases the banner.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import evtetra.berdetailca.llhistory.R;

import app.activity.handlers.AdConfigManager;
import app.settings.listener.DeviceInfoFragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class Device_info_activity extends AppCompatActivity {

    public ImageView backButton;
    public Context activityContext;
    public AdConfigManager adSettings;
    /**
     * Stays null unless the banner branch in onCreate ran, which is why onDestroy checks it.
     */
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info_activity);
        getSupportActionBar().hide();
        activityContext = this;
        adSettings = new AdConfigManager(this);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        try {
            // An empty id means no banner. A null from the settings would make equalsIgnoreCase
            // throw, and the catch below absorbs that, leaving the container as laid out.
            if (!adSettings.getFbBannerId().equalsIgnoreCase("")) {
                if (adSettings.getIsBanner().equalsIgnoreCase("0")) {
                    // Clears whatever the container already holds, so the banner is its only
                    // child.
                    adContainer.removeAllViews();
                    adView = new AdView(this, adSettings.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
                    // Create an ad's loading configuration and add it to an ad view's container
                    AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().build();
                    adContainer.addView(adView);
                    // The view is added before loading starts. Loading runs in the background, so
                    // onCreate continues at once.
                    adView.loadAd(loadAdConfig);
                }
            }
        } catch (Exception e) {
            // On failure the screen keeps going without an ad, and adView may be set or null
            // depending on where the throw happened.
            e.printStackTrace();
        }
        backButton = findViewById(R.id.Iv_back1);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        int readStoragePermission = ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStoragePermission = ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int phoneStatePermission = ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.READ_PHONE_STATE);
        int cameraPermission = ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.CAMERA);
        int bootCompletedPermission = ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.RECEIVE_BOOT_COMPLETED);
        // A single missing permission triggers a request for all five. The system answers
        // already-granted ones as granted without asking the user again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                (writeStoragePermission != PackageManager.PERMISSION_GRANTED || readStoragePermission != PackageManager.PERMISSION_GRANTED ||
                        phoneStatePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED ||
                        bootCompletedPermission != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.RECEIVE_BOOT_COMPLETED},
                    1001);
        }

        // A re-created activity gets its fragment back from the manager, so it is added only once.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The "hello" tag lets the fragment be found later with findFragmentByTag.
            transaction.add(R.id.fragment_container, new DeviceInfoFragment(), "hello");
            transaction.commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After any answer to request 1001, all five are checked again. The full set is requested
        // again while any one of them is still missing and the system still asks the user for a
        // denied one; a denial with "don't ask again", or one this version can't grant, ends it.
        if (requestCode == 1001) {
            int readStoragePermission = ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStoragePermission = ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int phoneStatePermission = ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.READ_PHONE_STATE);
            int cameraPermission = ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.CAMERA);
            int bootCompletedPermission = ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.RECEIVE_BOOT_COMPLETED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    (writeStoragePermission != PackageManager.PERMISSION_GRANTED || readStoragePermission != PackageManager.PERMISSION_GRANTED ||
                            phoneStatePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED ||
                            bootCompletedPermission != PackageManager.PERMISSION_GRANTED)) {
                // Only the permissions named in this answer are tested. If the request was
                // interrupted, the array is empty, the loop does not run and nothing is asked
                // again.
                for (String asked : permissions) {
                    // This is true for a permission the user denied without choosing "don't ask
                    // again".
                    if (shouldShowRequestPermissionRationale(asked)) {
                        ActivityCompat.requestPermissions(this, new String[]{
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        android.Manifest.permission.READ_PHONE_STATE,
                                        android.Manifest.permission.CAMERA,
                                        android.Manifest.permission.RECEIVE_BOOT_COMPLETED},
                                1001);
                        // One repeat request per answer is enough, since it already names all five
                        // permissions.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The banner holds this activity; it is released with it.
        if (adView != null) {
            // The banner is destroyed before super.onDestroy, while the activity is still whole.
            adView.destroy();
        }
        super.onDestroy();
    }
}
