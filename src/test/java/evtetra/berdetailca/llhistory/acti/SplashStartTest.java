/*
 * Robolectric tests for the splash screen against a local ConfigServer from TestEnv. start runs
 * the activity's AsyncTask on a private executor and waits until it ends, so the server reply is
 * in hand before the main looper handles it. A full reply stores the ad settings and the raw
 * config in preferences. The splash then keeps a progress dialog up for between 5.9 and 6.1
 * seconds, shows the interstitial chosen by display_ad_type, and opens OptionActivity after the ad
 * closes. Tests change the shared config JSON and the "adserver.api" system property, and finally
 * blocks restore both for the tests that follow.
 */
package evtetra.berdetailca.llhistory.acti;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import configserver.ConfigServer;
import evtetra.berdetailca.llhistory.TestEnv;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
  /**
   * This package name is the key for this app's entry in the server's apps map.
   */
  static final String PKG = "evtetra.berdetailca.llhistory";
  ConfigServer server;
  JSONObject config;
  SharedPreferences prefs;

  @Before
  public void setUp() throws Exception {
    server = TestEnv.server();
    // This is the server's live object, so any put or remove here changes the next reply.
    config = server.apps.getJSONObject(PKG);
    prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
  }

  /** Starts the splash and runs its AppDetailTask to the end (reply handled on the main looper). */
  SplashActivity start() throws Exception {
    // A fresh single-thread executor per start keeps the task off the main thread; shutdown then
    // awaitTermination waits only for the submitted task, and the 20-second bound fails the test
    // instead of hanging.
    ExecutorService background = Executors.newSingleThreadExecutor();
    ShadowPausedAsyncTask.overrideExecutor(background);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    background.shutdown();
    assertTrue(background.awaitTermination(20, TimeUnit.SECONDS));
    shadowOf(Looper.getMainLooper()).idle();
    return splash;
  }

  static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  static String adShown() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Unlike the OptionMenuTest helper, this returns null for a dialog that is not showing or has
    // no message view, and it expects at least one dialog to exist.
    TextView message = dialog.findViewById(android.R.id.message);
    return dialog.isShowing() && message != null ? message.getText().toString() : null;
  }

  @Test
  public void splashStoresTheConfigAndOpensOptionsAfterItsWaitAndAd() throws Exception {
    SplashActivity splash = start();
    // fb_inr, display_ad_type and queurl come from the reply, and "data" holds the whole config
    // serialized.
    assertEquals("fb-interstitial-main", prefs.getString("fb_inr", null));
    assertEquals("0", prefs.getString("display_ad_type", null));
    assertEquals(server.base + "promo", prefs.getString("queurl", null));
    assertEquals(config.toString(), prefs.getString("data", null));
    // At 5.9 seconds nothing has started and the progress dialog is still up; 200 ms later the ad
    // has replaced it.
    idle(5900);
    assertNull(shadowOf(splash).getNextStartedActivity());
    assertTrue(splash.progressDialog.isShowing());
    idle(200);
    assertEquals("Interstitial ad: fb-interstitial-main", adShown());
    assertFalse(splash.progressDialog.isShowing());
    assertNull(shadowOf(splash).getNextStartedActivity());
    ShadowDialog.getLatestDialog().dismiss();
    idle(0);
    assertEquals(OptionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void adMobAndAdFreeConfigsAlsoEndInOptions() throws Exception {
    // display_ad_type "1" selects the admob unit, and is_full "1" further on skips the ad
    // entirely; both still end in OptionActivity.
    config.put("display_ad_type", "1");
    try {
      SplashActivity splash = start();
      idle(6000);
      assertEquals("Interstitial ad: admob-interstitial-main", adShown());
      ShadowDialog.getLatestDialog().dismiss();
      idle(0);
      assertFalse(splash.progressDialog.isShowing());
      assertEquals(OptionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

      config.put("is_full", "1");
      splash = start();
      idle(6000);
      assertNull(adShown());
      assertFalse(splash.progressDialog.isShowing());
      assertEquals(OptionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    } finally {
      config.put("display_ad_type", "0").put("is_full", "0");
    }
  }

  @Test
  public void replyLackingAKeyMovesOnAndAFailedRequestSaysSo() throws Exception {
    // With q_small_img missing, the progress dialog is already hidden when the task ends; queimg2
    // is stored, "data" is not, and OptionActivity still opens after the wait.
    Object small = config.remove("q_small_img");
    try {
      SplashActivity splash = start();
      assertFalse(splash.progressDialog.isShowing());
      assertEquals(server.base + "images/promo_large.png", prefs.getString("queimg2", null));
      assertNull(prefs.getString("data", null));
      idle(6000);
      assertEquals(OptionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    } finally {
      config.put("q_small_img", small);
    }
    // The server does not know the app ("null"), or answers with an error status.
    prefs.edit().clear().commit();
    server.apps.remove(PKG);
    try {
      String[] apis = {server.apiBase(), server.base + "missing/"};
      for (int k = 0; k < apis.length; k++) {
        // Each pass points the splash's request at a different base through this property: the
        // first returns no entry for the removed app, the second an error path.
        System.setProperty("adserver.api", apis[k]);
        SplashActivity splash = start();
        idle(10000);
        assertFalse(splash.progressDialog.isShowing());
        // Toasts are not reset between passes, so the count grows by one per pass; even after ten
        // seconds nothing starts and no preference is written.
        assertEquals(k + 1, ShadowToast.shownToastCount());
        assertEquals("Please Try After SOme Time", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(prefs.getAll().isEmpty());
      }
    } finally {
      server.apps.put(PKG, config);
      System.setProperty("adserver.api", server.apiBase());
    }
  }
}
