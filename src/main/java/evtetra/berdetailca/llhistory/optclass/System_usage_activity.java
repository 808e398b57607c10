/*
 * Hosts SystemInfoFragment under an optional Facebook banner, with a back image that runs the
 * normal back handling. On creation it checks five permissions and, if any one is missing, asks
 * for all five with request code 1001. onRequestPermissionsResult then checks the current state
 * again and may repeat the request. The fragment is added only on a fresh creation, not on
 * re-creation.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.Manifest;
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
import app.settings.listener.SystemInfoFragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class System_usage_activity extends AppCompatActivity
{
public ImageView backImage;
public Context appContext;
public AdConfigManager adConfig;
@Override
public void onCreate(Bundle savedInstanceState)
{
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_system_usage_activity);
getSupportActionBar().hide();

appContext = this;


adConfig = new AdConfigManager(this);
LinearLayout adContainer = findViewById(R.id.banner_container);

try
{

// The banner appears only when a Facebook banner ID is set and isBanner is "0"; otherwise the
// container keeps the contents its layout gives it.
if (!adConfig.getFbBannerId().equalsIgnoreCase("") && adConfig.getIsBanner().equalsIgnoreCase("0"))
{

// The container is cleared first so that the new AdView is the only view in it.
adContainer.removeAllViews();

AdView adView = new AdView(this, adConfig.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().build();
adContainer.addView(adView);
adView.loadAd(loadAdConfig);
}
} catch (Exception e)
{
// Any failure while building the banner is logged, and the screen carries on without it.
e.printStackTrace();
}

backImage=findViewById(R.id.Iv_back);
backImage.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
onBackPressed();
}
});

// Each result is compared with PERMISSION_GRANTED; a single missing permission is enough to
// request all five, including ones already granted.
int readStoragePermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE);
int writeStoragePermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
int phoneStatePermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE);
int cameraPermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA);
int bootCompletedPermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECEIVE_BOOT_COMPLETED);
// The check runs only on Lollipop or later, so older releases request nothing here.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
{
if (readStoragePermission != PackageManager.PERMISSION_GRANTED || writeStoragePermission != PackageManager.PERMISSION_GRANTED || phoneStatePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED || bootCompletedPermission != PackageManager.PERMISSION_GRANTED)
{
// Code 1001 is the value that onRequestPermissionsResult below matches on.
ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED}, 1001);
}
}

// SystemInfoFragment is placed in fragment_container with the tag "hello", whether or not the
// permissions were granted. A re-created activity gets it back from the manager instead.
if (savedInstanceState == null)
{
FragmentManager fragmentManager = getSupportFragmentManager();
FragmentTransaction transaction = fragmentManager.beginTransaction();
transaction.add(R.id.fragment_container, new SystemInfoFragment(), "hello");
transaction.commit();
}
}

/**
 * For code 1001, all five permissions are checked again and requested again while any still
 * returns nonzero and the system still asks the user for a denied one ("don't ask again", or a
 * permission this version can't grant, ends it). Other request codes are ignored.
 */
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
{
super.onRequestPermissionsResult(requestCode, permissions, grantResults);
switch (requestCode)
{
case 1001:
{

// The check uses the current state rather than grantResults, so a permission granted earlier still
// counts as granted.
int readStoragePermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE);
int writeStoragePermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
int phoneStatePermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE);
int cameraPermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA);
int bootCompletedPermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECEIVE_BOOT_COMPLETED);
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
{
if (readStoragePermission != PackageManager.PERMISSION_GRANTED || writeStoragePermission != PackageManager.PERMISSION_GRANTED || phoneStatePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED || bootCompletedPermission != PackageManager.PERMISSION_GRANTED)
{
// For example, if READ_PHONE_STATE was denied but still eligible for a rationale, the first such
// name found triggers a new request and the break ends the loop, so one reply sends at most one
// new request. An empty permissions array requests nothing.
for (String asked : permissions)
{
if (shouldShowRequestPermissionRationale(asked))
{
ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED}, 1001);
break;
}
}
}
}

} break;

}
}

}
