/*
 * Call-recording screen: it loads a banner, asks for storage-read and audio-record permissions,
 * and adds CallRecordFragment into radio_frame. The options menu offers an on/off pair that only
 * swaps which of the two items is visible, plus entries that open SettingActivity and
 * RecycleActivity. A permission result with code 1001 triggers a fresh request while either
 * permission is still missing and the system still asks the user for it.
 */
package evtetra.berdetailca.llhistory.optclass;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import evtetra.berdetailca.llhistory.R;

import app.activity.handlers.AdConfigManager;
import app.settings.listener.CallRecordFragment;

public class CallRecordActivity extends AppCompatActivity {
  public Context context;
  /**
   * Both menu fields are set in onCreateOptionsMenu and read in onOptionsItemSelected, so the
   * toggle relies on the menu having been created first.
   */
  public MenuItem enableOffItem;
  public MenuItem enableOnItem;
  public AdConfigManager prefs;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_record);
    context = this;
    prefs = new AdConfigManager(this);
    LinearLayout adContainer = findViewById(R.id.banner_container);
    prefs.loadBannerAd(adContainer);

    int readStoragePermission = ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE);
    int recordAudioPermission = ContextCompat.checkSelfPermission(context, RECORD_AUDIO);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Both permissions are requested together with code 1001 when either is not granted;
      // onRequestPermissionsResult matches the same code.
      if (readStoragePermission != PackageManager.PERMISSION_GRANTED || recordAudioPermission != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, RECORD_AUDIO}, 1001);
      }
    }

    // A re-created activity gets its fragment back from the manager, so it is added only once.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.radio_frame, new CallRecordFragment(), "hello");
      transaction.commit();
    }


  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.main_menu, menu);

    this.enableOffItem = menu.findItem(R.id.enable_off);
    this.enableOnItem = menu.findItem(R.id.enable_on);


    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      case R.id.enable_on:

        // After each press exactly one of enable_on and enable_off is visible; nothing else
        // changes here.
        enableOnItem.setVisible(false);
        enableOffItem.setVisible(true);
        break;

      case R.id.enable_off:


        enableOnItem.setVisible(true);
        enableOffItem.setVisible(false);

        break;

      case R.id.setting:
        startActivity(new Intent(context, SettingActivity.class));

        break;

      case R.id.recyclebin:
        startActivity(new Intent(context, RecycleActivity.class));

        break;

      default:
        break;
    }


    // Returns true for every item, including ids that match no case.
    return true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    switch (requestCode) {
      case 1001: {
        int readStoragePermission = ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE);
        int recordAudioPermission = ContextCompat.checkSelfPermission(context, RECORD_AUDIO);

        // The request repeats while the user denies without "don't ask again", since each result
        // comes back here with code 1001; once the system stops asking, so does this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
          return;
        }

        if ((readStoragePermission != PackageManager.PERMISSION_GRANTED || recordAudioPermission != PackageManager.PERMISSION_GRANTED)
            && (shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(RECORD_AUDIO))) {
          ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, RECORD_AUDIO}, 1001);

        }
      }
    }
  }
}
