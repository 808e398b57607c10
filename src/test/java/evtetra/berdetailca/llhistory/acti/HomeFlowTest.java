/*
 * Walks the home, continue, coming-soon and main screens with ad settings written as string pairs
 * into shared preferences. Through tapThroughAd a tap shows a progress dialog, nothing starts for
 * about 3 s, then an interstitial shown as an AlertDialog naming its unit must be dismissed before
 * the next screen starts. Other values switch ads off so a tap moves on at once, change where
 * continue leads, and pick the banner unit a screen shows.
 */
package evtetra.berdetailca.llhistory.acti;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;

import evtetra.berdetailca.llhistory.Grid_more;
import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.TestEnv;
import evtetra.berdetailca.llhistory.optclass.NewFeatureActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {
  /**
   * Arguments are key, value pairs; an odd count throws on the last key. commit() makes them
   * readable by the next activity built.
   */
  static void config(String... kv) {
    SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
        .getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).edit();
    for (int i = 0; i < kv.length; i += 2) {
      e.putString(kv[i], kv[i + 1]);
    }
    e.commit();
  }

  static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /**
   * idle(0) runs only tasks already due, so posted ad work settles without moving the clock.
   */
  static <T extends Activity> T start(Class<T> type) {
    T activity = Robolectric.buildActivity(type, new Intent()).setup().get();
    idle(0);
    return activity;
  }

  static String texts(Activity activity) {
    return TestEnv.visibleTexts(activity.getWindow().getDecorView()).toString();
  }

  /** Taps, checks the wait dialog and that nothing opens before 3 s, closes the interstitial. */
  static Intent tapThroughAd(Activity activity, int button) {
    activity.findViewById(button).performClick();
    Dialog wait = ShadowDialog.getLatestDialog();
    assertTrue(wait instanceof ProgressDialog && wait.isShowing());
    // After 2900 ms nothing has started; 200 ms more, 3100 ms in all, passes the 3 s wait and the
    // interstitial appears.
    idle(2900);
    assertNull(shadowOf(activity).peekNextStartedActivity());
    idle(200);
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad instanceof AlertDialog);
    assertEquals("Interstitial ad: gms-inter", shadowOf((AlertDialog) ad).getMessage().toString());
    assertNull(shadowOf(activity).peekNextStartedActivity());
    // Dismissing the ad lets the next screen start and the wait dialog close once the looper runs.
    ad.dismiss();
    idle(0);
    assertFalse(wait.isShowing());
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void homeThenContinueThenComingOrMain() {
    // With these values the native banner, native and interstitial units all show; "gms-inter" is
    // the unit the interstitial must name.
    config("is_full", "0", "interstitial_ad", "gms-inter", "is_native_banner", "0",
        "native_banner_ad", "gms-nb", "native_id", "gms-native", "display_ad_type", "1",
        "is_banner", "0", "banner_ad", "gms-banner");
    HomePageActivity home = start(HomePageActivity.class);
    assertTrue(texts(home).contains("Ad gms-nb"));
    Intent next = tapThroughAd(home, R.id.btn_start);
    assertEquals(ContiActivity.class.getName(), next.getComponent().getClassName());

    ContiActivity conti = start(ContiActivity.class);
    assertTrue(texts(conti).contains("Ad gms-native\nNative ad placeholder for gms-native"));
    next = tapThroughAd(conti, R.id.btn_conti);
    assertEquals(ComingActivity.class.getName(), next.getComponent().getClassName());
    ComingActivity coming = start(ComingActivity.class);
    assertEquals("[Call History, Coming soon, Ad placeholder: gms-banner]", texts(coming));

    // Changing only these two values makes continue start MainActivity directly, with no wait
    // dialog.
    config("ads_id", "0", "is_full", "2");
    conti = start(ContiActivity.class);
    conti.findViewById(R.id.btn_conti).performClick();
    next = shadowOf(conti).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    MainActivity main = start(MainActivity.class);
    main.findViewById(R.id.startbtn).performClick();
    assertEquals(OptionActivity.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void adsOffGoOnAtOnceAndBackOpensGridMore() {
    // With "is_full" at "1" the tap starts the next screen at once, without a dialog.
    config("is_full", "1", "interstitial_ad", "gms-inter", "is_native_banner", "1",
        "native_banner_ad", "gms-nb", "native_id", "");
    HomePageActivity home = start(HomePageActivity.class);
    assertFalse(texts(home).contains("gms-nb"));
    home.findViewById(R.id.btn_start).performClick();
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(ContiActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    // "is_full" at "0" with an empty unit still gives no dialog, so the interstitial needs both.
    config("is_full", "0", "interstitial_ad", "");
    home.findViewById(R.id.btn_start).performClick();
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(ContiActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    // Back starts Grid_more and finishes the home screen.
    home.onBackPressed();
    assertEquals(Grid_more.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    assertTrue(home.isFinishing());

    // With native_id empty the native template stays hidden.
    ContiActivity conti = start(ContiActivity.class);
    assertFalse(conti.findViewById(R.id.my_template).isShown());
  }

  @Test
  public void newFeatureShowsBanner() {
    // With these values the banner container shows the "fb_bnr" unit.
    config("display_ad_type", "0", "is_banner", "0", "fb_bnr", "fb-banner");
    NewFeatureActivity screen = start(NewFeatureActivity.class);
    LinearLayout banner = screen.findViewById(R.id.banner_container);
    assertEquals("[Ad placeholder: fb-banner]", TestEnv.visibleTexts(banner).toString());
  }
}
