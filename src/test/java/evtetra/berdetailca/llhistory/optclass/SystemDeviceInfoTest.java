/*
 * Tests System_usage_activity and Device_info_activity, two-tab pagers of label and value rows,
 * plus CpuDirectoryFilter. battery() builds a BATTERY_CHANGED intent whose optional extras can be
 * left out. systemUsage() sends that intent as a sticky broadcast before building the screen.
 * texts() reads the visible strings, which start with both tab titles and continue with the shown
 * page's label and value pairs. tapTab() switches pages and lets the pager settle. The shown
 * values come from Robolectric shadows set before launch: the clock, memory, StatFs, build fields,
 * secure settings, Bluetooth and telephony.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.settings.listener.CpuDirectoryFilter;

import com.google.android.material.tabs.TabLayout;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.TestEnv;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelephonyManager;

import static evtetra.berdetailca.llhistory.TestEnv.visibleTexts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemDeviceInfoTest {
  final Application app = RuntimeEnvironment.getApplication();

  /**
   * Technology and voltage are fixed. A negative level omits both level and scale,
   * Integer.MIN_VALUE omits the temperature, and a negative health omits health. This lets tests
   * check the screen's defaults for missing extras.
   */
  Intent battery(int level, int scale, int plugged, int temperature, int health) {
    Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
        .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123).putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    if (level >= 0) {
      intent.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale);
    }
    if (temperature != Integer.MIN_VALUE) {
      intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
    }
    return health < 0 ? intent : intent.putExtra(BatteryManager.EXTRA_HEALTH, health);
  }

  System_usage_activity systemUsage(Intent sticky) {
    // Sent before the activity is built, so the intent is already held as sticky when the screen
    // starts.
    app.sendStickyBroadcast(sticky);
    System_usage_activity activity = Robolectric.buildActivity(System_usage_activity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * Scoped to fragment_container. Only views that are shown appear, so the list is the two tab
   * titles plus the current page's rows.
   */
  static List<String> texts(View root) {
    return visibleTexts(root.findViewById(R.id.fragment_container));
  }

  static void tapTab(View root, int index) {
    ((TabLayout) root.findViewById(R.id.tabs)).getTabAt(index).view.performClick();
    // Idling a full second lets the tab's page change run on the main looper before the frame is
    // drawn.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The pager scrolls to the page as frames are drawn.
    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
  }

  @Test
  public void systemUsageAsksPermissionsAndShowsBatteryPage() {
    // Sets elapsedRealtime to 90061500 ms. One day (86400000), one hour (3600000), one minute
    // (60000) and one second (1000) add up to 90061000, and the leftover 500 ms is dropped from
    // the displayed up time.
    ShadowSystemClock.advanceBy(Duration.ofMillis(90061500 - SystemClock.elapsedRealtime()));
    // Level 90 on scale 200 shows 45.0. Plugged value 2, BATTERY_PLUGGED_USB, shows USB Charging.
    // A temperature of 305 tenths shows 30.5 *C.
    System_usage_activity activity = systemUsage(battery(90, 200, 2, 305, BatteryManager.BATTERY_HEALTH_GOOD));

    // None of the five permissions is granted, so all of them are asked for together, in this
    // order, under request code 1001.
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(1001, request.requestCode);
    assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED),
        Arrays.asList(request.requestedPermissions));
    assertEquals(Arrays.asList("System Info 1", "System Info 2", "Battery level (%)", "45.0", "Status", "USB Charging",
        "Technology", "Li-ion", "Voltage (mV)", "4123", "Temperature", "30.5 *C", "Health", "Good",
        "System up time", "1 days 1 hours 1 min. 1 sec."), texts(activity.getWindow().getDecorView()));

    activity.findViewById(R.id.Iv_back).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void systemUsageSkipsRequestWhenAllGranted() {
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED);
    // With every permission already granted, no request is made at all.
    assertNull(shadowOf(systemUsage(battery(1, 2, 0, 0, -1))).getLastRequestedPermission());
  }

  @Test
  public void batteryRules() {
    // Each case lists the expected level, status, temperature and health. With no level or scale
    // the level shows 50.0, and 7 of 8 gives 87.5. Plugged 1 is AC, 4 is wireless and 0 is not
    // charging. A missing temperature shows -0.1 *C and -52 shows -5.2 *C. A missing health shows
    // Unknown.
    Object[][] cases = {
        {battery(-1, -1, 1, Integer.MIN_VALUE, BatteryManager.BATTERY_HEALTH_OVERHEAT), "50.0", "AC Charging", "-0.1 *C", "Over Heat"},
        {battery(7, 8, 4, -52, BatteryManager.BATTERY_HEALTH_DEAD), "87.5", "WIRELESS Charging", "-5.2 *C", "Dead"},
        {battery(100, 100, 0, 0, -1), "100.0", "NOT Charging", "0.0 *C", "Unknown"},
    };
    for (Object[] c : cases) {
      View root = systemUsage((Intent) c[0]).getWindow().getDecorView();
      List<String> texts = texts(root);
      // Indices 3, 5, 11 and 13 are the values after the level, Status, Temperature and Health
      // labels, counting the two tab titles at 0 and 1.
      assertEquals(Arrays.asList(c[1], c[2], c[3], c[4]), Arrays.asList(texts.get(3), texts.get(5), texts.get(11), texts.get(13)));
    }
  }

  @Test
  public void tabSwitchShowsMemoryAndStorageThenBatteryAgain() {
    ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
    // Memory is 4 GiB total and 1 GiB available. The expected strings go through Formatter, so
    // they follow the same size formatting the screen is expected to use.
    memory.totalMem = 4L << 30;
    memory.availMem = 1L << 30;
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    // Registers 1000 blocks with 300 free and 250 available. Free storage is expected to use the
    // available count, 250 blocks, not the free count.
    ShadowStatFs.registerStats("/data", 1000, 300, 250);
    System_usage_activity activity = systemUsage(battery(90, 200, 2, 305, BatteryManager.BATTERY_HEALTH_GOOD));
    View root = activity.getWindow().getDecorView();

    tapTab(root, 1);
    assertEquals(Arrays.asList("System Info 1", "System Info 2", "Total memory", Formatter.formatFileSize(app, 4L << 30),
        "Free memory", Formatter.formatFileSize(app, 1L << 30), "Total storage", Formatter.formatFileSize(app, 1000L * ShadowStatFs.BLOCK_SIZE),
        "Free storage", Formatter.formatFileSize(app, 250L * ShadowStatFs.BLOCK_SIZE)), texts(root));

    // Returning to tab 0 brings the battery page back, still showing the 45.0 level.
    tapTab(root, 0);
    assertEquals("45.0", texts(root).get(3));
  }

  /**
   * The qualifiers fix a 720 by 1280 pixel screen at 320 dpi, which is xhdpi at twice 360 by 640
   * dp. Its diagonal of about 1468.6 pixels divided by 320 gives 4.59 inches, or 11.66 cm.
   */
  @Test
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public void deviceInfoShowsBothPages() {
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    ShadowBuild.setModel("Pixel Test");
    ShadowBuild.setBrand("BrandX");
    ShadowBuild.setProduct("prodx");
    // Once READ_PHONE_STATE is granted, the IMEI row shows this ANDROID_ID.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    // The Bluetooth adapter's name fills the User name row.
    BluetoothAdapter.getDefaultAdapter().setName("Owner Phone");
    ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    phone.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
    phone.setNetworkOperatorName("Op Net");
    phone.setNetworkCountryIso("in");
    phone.setIsNetworkRoaming(true);
    ActivityController<Device_info_activity> controller = Robolectric.buildActivity(Device_info_activity.class).setup();
    Device_info_activity activity = controller.get();
    shadowOf(Looper.getMainLooper()).idle();
    View root = activity.getWindow().getDecorView();

    // A request with code 1001 is still expected, even though READ_PHONE_STATE was granted.
    assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
    assertEquals(Arrays.asList("Device Info 1", "Device Info 2", "Device name", "Pixel Test", "User name", "Owner Phone",
        "Brand", "BrandX", "Product", "prodx", "IMEI", "a1b2c3d4", "Resolution", "720w X 1280h", "Density", "320 dpi (X High)",
        "Refresh rate", "60.0Hz", "Physical size", "4.59\"(11.66 cm)", "Android version", "15( Unknown)", "API level", "35"),
        texts(root));

    tapTab(root, 1);
    // The same ServiceState object is changed and pushed again later. Each push reaches listeners
    // when the main looper idles.
    ServiceState state = new ServiceState();
    state.setState(ServiceState.STATE_IN_SERVICE);
    phone.setServiceState(state);
    shadowOf(Looper.getMainLooper()).idle();
    List<String> page2 = texts(root);
    // Index 3 must be a whole number of at least one, and index 5 must end in kHz; only their form
    // is checked.
    assertTrue(Integer.parseInt(page2.get(3)) >= 1);
    assertTrue(page2.get(5).endsWith("kHz"));
    assertEquals(Arrays.asList("Instruction set", "armeabi-v7a, armeabi", "Network type", "CDMA"), page2.subList(6, 10));
    // The last eight entries are the telephony rows. Roaming true reads In Roaming, and the
    // service state shows its constant's name.
    assertEquals(Arrays.asList("Operator", "Op Net", "Country", "in", "Roaming", "In Roaming", "Service state", "STATE_IN_SERVICE"),
        page2.subList(page2.size() - 8, page2.size()));
    // The pager keeps its neighbour page, which hears service states until its view is destroyed.
    TextView pageState = root.findViewById(R.id.service_state);
    // After moving to tab 0, the captured view belongs to the kept neighbour page, so the next
    // state change still reaches it.
    tapTab(root, 0);
    state.setState(ServiceState.STATE_POWER_OFF);
    phone.setServiceState(state);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("STATE_POWER_OFF", pageState.getText().toString());

    activity.findViewById(R.id.Iv_back1).performClick();
    assertTrue(activity.isFinishing());
    // Once the activity is destroyed, a further state change must leave the captured text at its
    // last value.
    controller.pause().stop().destroy();
    state.setState(ServiceState.STATE_OUT_OF_SERVICE);
    phone.setServiceState(state);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("STATE_POWER_OFF", pageState.getText().toString());
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public void deviceInfoWithoutPhoneStateSkipsOnlyTheIdentifier() {
    // No phone-state permission is granted here. With Bluetooth unsupported, User name falls back
    // to Unknown.
    ShadowBluetoothAdapter.setIsBluetoothSupported(false);
    Device_info_activity activity = Robolectric.buildActivity(Device_info_activity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    List<String> texts = texts(activity.getWindow().getDecorView());
    assertEquals(Arrays.asList("User name", "Unknown"), texts.subList(4, 6));
    // The IMEI label has no value after it, and every later row matches the granted case.
    assertEquals(Arrays.asList("IMEI", "Resolution", "720w X 1280h", "Density", "320 dpi (X High)", "Refresh rate", "60.0Hz",
        "Physical size", "4.59\"(11.66 cm)", "Android version", "15( Unknown)", "API level", "35"), texts.subList(10, texts.size()));
  }

  @Test
  public void deniedPermissionsAreAskedAgainOnlyWhileTheSystemStillAsks() {
    app.sendStickyBroadcast(battery(1, 2, 0, 0, -1));
    // Both screens are held to the same rule for asking again.
    for (Class<? extends Activity> screen : Arrays.asList(Device_info_activity.class, System_usage_activity.class)) {
      Activity activity = Robolectric.buildActivity(screen).setup().get();
      ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
      // While the system would still show a rationale for READ_PHONE_STATE, a denial must lead to
      // a new request object with code 1001.
      shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
      TestEnv.denyPermissions(activity);
      ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
      assertNotSame(asked, again);
      assertEquals(1001, again.requestCode);

      // Once the rationale flag is false, a denial must not ask again, so the last request stays
      // the very same object.
      shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
      TestEnv.denyPermissions(activity);
      assertSame(again, shadowOf(activity).getLastRequestedPermission());
    }
  }

  @Test
  public void recreatedScreensShowOneFragmentWithOnePage() {
    app.sendStickyBroadcast(battery(1, 2, 0, 0, -1));
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED);
    for (Class<? extends Activity> screen : Arrays.asList(Device_info_activity.class, System_usage_activity.class)) {
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
      shadowOf(Looper.getMainLooper()).idle();
      // recreate() rebuilds the activity as a configuration change would. The checks below ensure
      // the restored fragment is not added next to a new one.
      Activity activity = controller.recreate().get();
      shadowOf(Looper.getMainLooper()).idle();
      ViewGroup container = activity.findViewById(R.id.fragment_container);
      assertEquals(1, container.getChildCount());
      ViewGroup pager = container.findViewById(screen == System_usage_activity.class ? R.id.viewpager_system : R.id.viewpager_device);
      assertEquals(2, pager.getChildCount()); // the shown page and its neighbour, no page twice
      // Index 2 is the first label of page one, so the pager opened on its first page after
      // recreation.
      assertEquals(screen == System_usage_activity.class ? "Battery level (%)" : "Device name", texts(activity.getWindow().getDecorView()).get(2));
    }
  }

  @Test
  public void cpuFilterCountsCoreDirectoriesOnly() throws Exception {
    File dir = Files.createTempDirectory("cpu").toFile();
    // cpu0, cpu1 and cpu12 are directories named cpu followed by digits; cpufreq, cpuidle and bare
    // cpu are not.
    for (String name : new String[] {"cpu0", "cpu1", "cpu12", "cpufreq", "cpuidle", "cpu"}) {
      new File(dir, name).mkdir();
    }
    // cpu3 has the same name form but is a plain file. A count of three therefore leaves it out.
    new File(dir, "cpu3").createNewFile();
    File[] cores = dir.listFiles(new CpuDirectoryFilter(null));
    assertEquals(3, cores.length);
  }
}
