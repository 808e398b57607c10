/*
 * Tests the caller-id option menu: each test writes a promo URL and two image URLs from the local
 * config server into shared preferences, builds the menu and checks that each row starts its
 * screen. An empty promo URL hides the promo row and lets back finish at once. With a URL, the
 * promo image and the exit dialog's card both open it as a Chrome custom tab, and back first shows
 * a dialog that finishes the menu only on yes.
 */
package evtetra.berdetailca.llhistory.acti;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.TestEnv;
import evtetra.berdetailca.llhistory.optclass.Bank_service_activity;
import evtetra.berdetailca.llhistory.optclass.CallRecordActivity;
import evtetra.berdetailca.llhistory.optclass.Caller_info_activity;
import evtetra.berdetailca.llhistory.optclass.Device_info_activity;
import evtetra.berdetailca.llhistory.optclass.SearchUserActivity;
import evtetra.berdetailca.llhistory.optclass.System_usage_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalleridOptionActivityTest {

  /**
   * The values are committed before the build so that creation reads them; queimg1 is the small
   * image, queimg2 the large one.
   */
  static CalleridOptionActivity start(String queUrl) throws Exception {
    String base = TestEnv.server().base;
    RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).edit()
        .putString("queurl", queUrl).putString("queimg1", base + "images/promo_small.png")
        .putString("queimg2", base + "images/promo_large.png").commit();
    return Robolectric.buildActivity(CalleridOptionActivity.class, new Intent()).setup().get();
  }

  /**
   * Polls up to 100 times at 50 ms, about 5 s, draining the looper so the loaded image is applied,
   * then fails if the view is still empty.
   */
  static void awaitImage(ImageView view) throws Exception {
    for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertNotNull(view.getDrawable());
  }

  /**
   * A custom-tab intent must target Chrome, carry the URL as data, contain the session extra key
   * and use the fixed toolbar colour.
   */
  static void assertCustomTab(Intent tab, String url) {
    assertEquals(Intent.ACTION_VIEW, tab.getAction());
    assertEquals("com.android.chrome", tab.getPackage());
    assertEquals(url, tab.getDataString());
    assertTrue(tab.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
    assertEquals(0xFF3F51B5, tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
  }

  @Test
  public void rowsOpenTheirScreensAndBackFinishesWithoutQueUrl() throws Exception {
    CalleridOptionActivity menu = start("");
    // rows and screens are parallel arrays: row i must start screens[i].
    int[] rows = {R.id.search_user, R.id.system_usage, R.id.device_info, R.id.bank, R.id.call_record, R.id.caller_info};
    Class<?>[] screens = {SearchUserActivity.class, System_usage_activity.class, Device_info_activity.class,
        Bank_service_activity.class, CallRecordActivity.class, Caller_info_activity.class};
    for (int i = 0; i < rows.length; i++) {
      menu.findViewById(rows[i]).performClick();
      assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
    assertEquals(View.GONE, menu.findViewById(R.id.reladsimg).getVisibility());
    menu.findViewById(R.id.imgback).performClick();
    // No dialog appears, so back finishes the menu directly.
    assertNull(ShadowDialog.getLatestDialog());
    assertTrue(menu.isFinishing());
  }

  @Test
  public void promoOpensCustomTabAndBackAsksFirst() throws Exception {
    String url = TestEnv.server().base + "promo";
    CalleridOptionActivity menu = start(url);
    // The image must have loaded before the promo row is tapped.
    awaitImage(menu.adsImage);
    menu.findViewById(R.id.reladsimg).performClick();
    assertCustomTab(shadowOf(menu).getNextStartedActivity(), url);

    menu.findViewById(R.id.imgback).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertFalse(menu.isFinishing());
    // The exit dialog loads its own image, awaited before its card is tapped.
    awaitImage(dialog.findViewById(R.id.img_qu));
    dialog.findViewById(R.id.card_click).performClick();
    assertCustomTab(shadowOf(menu).getNextStartedActivity(), url);
    // Yes closes the dialog and only then finishes the menu.
    dialog.findViewById(R.id.btn_yes).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(menu.isFinishing());
  }
}
