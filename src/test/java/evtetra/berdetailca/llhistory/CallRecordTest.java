/*
 * Drives the call-recording screens under Robolectric: the recording screen's tabs, pager, enable
 * menu and its links to the settings and recycle-bin screens, then the settings pages and the two
 * radio dialogs on the recording page. Helpers click a view and drain the main looper before
 * reading the newest dialog, so posted work and dialog showing have finished before anything is
 * asserted. The permission test steers the shadow package manager's rationale flag to decide
 * whether the screen may ask again. Each test builds its own activities, and a chosen setting is
 * checked only within the activity that set it.
 */
package evtetra.berdetailca.llhistory;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import evtetra.berdetailca.llhistory.optclass.CallRecordActivity;
import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;
import evtetra.berdetailca.llhistory.optclass.RecycleActivity;
import evtetra.berdetailca.llhistory.optclass.SettingActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallRecordTest {
  /**
   * Runs only the tasks on the main looper that are due now, without moving the clock, so work
   * posted by clicks and creation completes before assertions.
   */
  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Extra "pos" = 1 opens the Recording page, as the settings test confirms, whose rows rel2 and
   * rel3 hold the record-mode and audio-source dialogs.
   */
  static OtherSettingActivity recording() {
    return Robolectric.buildActivity(OtherSettingActivity.class,
        new Intent().putExtra("pos", 1)).setup().get();
  }

  /**
   * Idling after the click lets the page show its dialog, and getLatestDialog then returns
   * whichever dialog was shown last, so each call sees the dialog this click opened.
   */
  static Dialog open(OtherSettingActivity a, int row) {
    a.findViewById(row).performClick();
    idle();
    return ShadowDialog.getLatestDialog();
  }

  /**
   * The assertion fails the test if the shadow reports the menu click as not handled, instead of
   * silently doing nothing.
   */
  static void menu(CallRecordActivity a, int id) {
    assertTrue(shadowOf(a).clickMenuItem(id));
  }

  @Test
  public void callRecordScreenTabsMenuAndRecycleBin() {
    // setup() takes the activity through create, start and resume; the permission request checked
    // further down is made during this.
    CallRecordActivity a = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
    idle();
    assertEquals("Call Recording", a.getSupportActionBar().getTitle().toString());
    TabLayout tabs = a.findViewById(R.id.tabs);
    assertEquals(Arrays.asList("ALL", "INCOMING", "OUTGOING"), TestEnv.visibleTexts(tabs));
    ViewPager pager = a.findViewById(R.id.viewpager_device);
    assertEquals(Arrays.asList("No recordings yet"), TestEnv.visibleTexts(pager));
    ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
    assertEquals(2, pager.getCurrentItem());
    assertEquals(Arrays.asList("No recordings yet"), TestEnv.visibleTexts(pager));

    // Storage read and audio recording are requested together under request code 1001.
    ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
    assertEquals(1001, req.requestCode);
    assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO),
        Arrays.asList(req.requestedPermissions));
    // The request also shows up as a started activity, the system permission screen; popping it
    // here keeps the later reads of the queue on the menu's own intents.
    shadowOf(a).getNextStartedActivity();

    // Exactly one of the on/off items is visible at a time, and selecting the visible one swaps
    // them.
    assertEquals("Turn On", a.enableOnItem.getTitle().toString());
    assertTrue(a.enableOnItem.isVisible() && !a.enableOffItem.isVisible());
    menu(a, R.id.enable_on);
    assertTrue(!a.enableOnItem.isVisible() && a.enableOffItem.isVisible());
    menu(a, R.id.enable_off);
    assertTrue(a.enableOnItem.isVisible() && !a.enableOffItem.isVisible());

    // These two items start screens instead of changing state, so each intent is popped and
    // checked in order.
    menu(a, R.id.setting);
    assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    menu(a, R.id.recyclebin);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(RecycleActivity.class.getName(), next.getComponent().getClassName());

    // The bin is built from the very intent the menu started, so any extras it carries reach it.
    RecycleActivity bin = Robolectric.buildActivity(RecycleActivity.class, next).setup().get();
    bin.findViewById(R.id.imgback).performClick();
    assertTrue(bin.isFinishing());
  }

  @Test
  public void permissionsAskedAgainOnlyWhileMissingAndTheSystemStillAsks() {
    CallRecordActivity a = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
    // With the rationale flag true the system would still ask, so the screen may request audio
    // again after a partial grant.
    shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
    // Each request appears as an activity started for result; receiveResult replays the answer, so
    // granting storage alone brings a second request, and granting audio brings none.
    Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
    shadowOf(a).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
    asked = shadowOf(a).getNextStartedActivityForResult().intent;
    shadowOf(a).grantPermissions(Manifest.permission.RECORD_AUDIO);
    shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
    assertNull(shadowOf(a).getNextStartedActivityForResult());

    // A new screen built with both permissions already granted asks for nothing.
    CallRecordActivity granted = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
    assertNull(shadowOf(granted).getNextStartedActivityForResult());

    // Denied for good ("don't ask again"): the system no longer asks, and neither does the screen.
    shadowOf(a).denyPermissions(Manifest.permission.RECORD_AUDIO);
    shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
    // With audio denied and the rationale flag false, the new screen asks once, and after that
    // answer it asks no more.
    CallRecordActivity denied = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
    shadowOf(denied).receiveResult(shadowOf(denied).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    assertNull(shadowOf(denied).getNextStartedActivityForResult());
  }

  @Test
  public void recreatedScreenShowsOneFragmentWithOnePage() {
    // Granting on the application before the build means the screen starts with both permissions
    // and makes no request during recreation.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO);
    // recreate() destroys and rebuilds the activity, so the checks below show the rebuild adds no
    // second fragment to radio_frame.
    CallRecordActivity a = Robolectric.buildActivity(CallRecordActivity.class).setup().recreate().get();
    idle();
    assertEquals(1, ((ViewGroup) a.findViewById(R.id.radio_frame)).getChildCount());
    ViewPager pager = a.findViewById(R.id.viewpager_device);
    assertEquals(2, pager.getChildCount()); // the shown page and its neighbour, no page twice
    assertEquals(Arrays.asList("No recordings yet"), TestEnv.visibleTexts(pager));
  }

  @Test
  public void settingRowsOpenTheirPagesAndBackCloses() {
    SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
    // Row index i must start the settings page with "pos" = i, whose title is titles[i].
    int[] rows = {R.id.rel1, R.id.rel2, R.id.rel3};
    String[] titles = {"General", "Recording", "Storage"};
    for (int i = 0; i < 3; i++) {
      s.findViewById(rows[i]).performClick();
      Intent next = shadowOf(s).getNextStartedActivity();
      assertEquals(OtherSettingActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(i, next.getIntExtra("pos", -1));
      OtherSettingActivity page = Robolectric.buildActivity(OtherSettingActivity.class, next).setup().get();
      assertTrue(TestEnv.visibleTexts(page.getWindow().getDecorView()).contains(titles[i]));
      page.findViewById(R.id.imgback).performClick();
      assertTrue(page.isFinishing());
    }
    s.findViewById(R.id.imgback).performClick();
    assertTrue(s.isFinishing());
    // Without a "pos" extra the page shows General, the same as pos 0.
    OtherSettingActivity noPos = Robolectric.buildActivity(OtherSettingActivity.class).setup().get();
    assertTrue(TestEnv.visibleTexts(noPos.getWindow().getDecorView()).contains("General"));
  }

  @Test
  public void recordModeDialog() {
    OtherSettingActivity a = recording();
    Dialog d = open(a, R.id.rel2);
    ((RadioButton) d.findViewById(R.id.redioauto)).performClick();
    assertFalse(d.isShowing());
    assertEquals("Record mode(AUTO)", a.recordModeText.getText().toString());

    d = open(a, R.id.rel2);
    assertTrue(((RadioButton) d.findViewById(R.id.redioauto)).isChecked());
    assertFalse(((RadioButton) d.findViewById(R.id.rediomenu)).isChecked());
    // Clicking the option that is already checked leaves the dialog open and the mode unchanged.
    d.findViewById(R.id.redioauto).performClick();
    assertTrue(d.isShowing());
    ((RadioButton) d.findViewById(R.id.rediomenu)).performClick();
    assertFalse(d.isShowing());
    assertEquals("Record mode(MANUAL)", a.recordModeText.getText().toString());

    d = open(a, R.id.rel2);
    assertTrue(((RadioButton) d.findViewById(R.id.rediomenu)).isChecked());
    assertFalse(((RadioButton) d.findViewById(R.id.redioauto)).isChecked());
    // Cancel closes the dialog and keeps MANUAL, and the two flags agree with the label.
    d.findViewById(R.id.txtcancel).performClick();
    assertFalse(d.isShowing());
    assertEquals("Record mode(MANUAL)", a.recordModeText.getText().toString());
    assertTrue(a.manualChecked && !a.autoChecked);
  }

  @Test
  public void eachSourceIsShownAndCheckedAlone() {
    OtherSettingActivity a = recording();
    int[] ids = {R.id.rediodefa, R.id.rediomic, R.id.redivoice, R.id.redidown, R.id.rediocall,
        R.id.rediocam, R.id.redioreco, R.id.rediocommu};
    String[] names = {"DEFAULT", "MIC", "VOICE UPLINK", "VOICE DOWNLINK", "VOICE CALL", "CAMCORDER",
        "VOICE RECOGNITION", "VOICE COMMUNICATION"};
    // The index falls by one each round, so each round picks a source other than the one chosen
    // just before it.
    for (int i = ids.length - 1; i >= 0; i--) {
      Dialog d = open(a, R.id.rel3);
      d.findViewById(ids[i]).performClick();
      assertFalse(d.isShowing());
      assertEquals("Audio source(" + names[i] + ")", a.sourcesText.getText().toString());
      d = open(a, R.id.rel3);
      for (int j = 0; j < ids.length; j++) {
        // Only box i may be checked; the message names the source whose state is wrong.
        assertEquals(names[j], i == j, ((RadioButton) d.findViewById(ids[j])).isChecked());
      }
      // Cancel must keep the label at the source chosen this round.
      d.findViewById(R.id.txtcancel).performClick();
      assertFalse(d.isShowing());
      assertEquals("Audio source(" + names[i] + ")", a.sourcesText.getText().toString());
    }
  }
}
