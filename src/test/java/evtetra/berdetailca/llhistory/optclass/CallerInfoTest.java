/*
 * Drives Caller_info_activity under Robolectric and checks what it shows: the label and value rows
 * in fragment_container, the banner placeholder, the write-settings request and the back controls.
 * Each test sets preferences, the app-ops mode and shadowed TelephonyManager fields before start()
 * builds the activity. The screen reads these during setup, so they must be in place first.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import evtetra.berdetailca.llhistory.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import static evtetra.berdetailca.llhistory.TestEnv.visibleTexts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallerInfoTest {
  /**
   * Robolectric gives each test a fresh application, and JUnit makes a new instance per test
   * method. These fields therefore start clean for every test, and the phone shadow is where each
   * test plants the values the activity reads.
   */
  final Application app = RuntimeEnvironment.getApplication();
  final ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));

  Caller_info_activity start() {
    Caller_info_activity activity = Robolectric.buildActivity(Caller_info_activity.class).setup().get();
    // setup() runs create through resume. Idling the main looper afterwards runs anything the
    // activity posted, so the assertions see the settled screen.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test
  public void showsLineDetailsAndAsksToWriteSettings() {
    // With fb_bnr set and is_banner set to "0", the banner container is expected to hold only a
    // placeholder built from the fb_bnr value: "Ad placeholder: caller_banner".
    app.getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).edit()
        .putString("fb_bnr", "caller_banner").putString("is_banner", "0").commit();
    // Putting WRITE_SETTINGS into MODE_ERRORED makes the activity open the system write-settings
    // screen for this package, as a package: URI. The intent checks below expect exactly that.
    shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    phone.setLine1Number("+15550100");
    phone.setNetworkOperatorName("Net One");
    phone.setSimOperatorName("Sim One");
    phone.setSimCountryIso("us");
    phone.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
    Caller_info_activity activity = start();

    // Rows come in label, value order. PHONE_TYPE_CDMA is expected to read "CDMA".
    assertEquals(Arrays.asList("Line number", "+15550100", "Network operator", "Net One", "SIM operator", "Sim One",
        "SIM country", "us", "Phone type", "CDMA"), visibleTexts(activity.findViewById(R.id.fragment_container)));
    assertEquals(Arrays.asList("Ad placeholder: caller_banner"), visibleTexts(activity.findViewById(R.id.banner_container)));
    Intent settings = shadowOf(activity).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
    assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());

    // Iv_back7 is this screen's back control, and clicking it must finish the activity.
    activity.findViewById(R.id.Iv_back7).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void withWriteSettingsAndNoPhonePermission() {
    // Without READ_PHONE_STATE the line number falls back to "Unknown", while the phone type row
    // still shows "SIP".
    phone.setReadPhoneStatePermission(false);
    phone.setPhoneType(TelephonyManager.PHONE_TYPE_SIP);
    Caller_info_activity activity = start();

    // This test sets no app-ops mode, so no write-settings screen is requested. It also stores no
    // banner preferences, so the banner container stays empty.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
    assertEquals(Arrays.asList("Line number", "Unknown"), visibleTexts(activity.findViewById(R.id.fragment_container)).subList(0, 2));
    assertTrue(visibleTexts(activity.findViewById(R.id.fragment_container)).contains("SIP"));
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }
}
