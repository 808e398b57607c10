/*
 * Robolectric tests for the option menu screen. Each test commits the "is_native" and
 * "is_native_banner" switches and the ad unit names to the shared preference file, builds
 * OptionActivity, clicks its buttons, then reads which activity was started or which dialog is
 * showing. closeAd dismisses the latest dialog without checking it, so tests call it only once an
 * ad is known to be showing; it then drains the main looper so the navigation held back by the ad
 * can run.
 */
package evtetra.berdetailca.llhistory.acti;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import evtetra.berdetailca.llhistory.Grid_more;
import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.TestEnv;
import evtetra.berdetailca.llhistory.optclass.CallHistoryActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionMenuTest {

  static OptionActivity start(String isNative, String isNativeBanner) {
    // The commit is synchronous and happens before the activity is built, so the values are in
    // place when the activity reads them during setup; idling afterwards runs work posted while
    // ads load.
    RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).edit()
        .putString("is_native", isNative).putString("fb_ntv", "fb-native-main")
        .putString("is_native_banner", isNativeBanner).putString("fb_inr", "fb-interstitial-main").commit();
    OptionActivity menu = Robolectric.buildActivity(OptionActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return menu;
  }

  static String opened(OptionActivity menu) {
    // Each call consumes one queued intent. It yields the target class name, the action when the
    // intent has no component (such as a chooser), or null when nothing was started, so asserting
    // null and then a class name checks the order of ad and navigation.
    Intent next = shadowOf(menu).getNextStartedActivity();
    return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
  }

  static String adShown() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Gives null once the ad is dismissed, so it reports only a dialog that is still up; the cast
    // assumes the message view is a TextView.
    return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
  }

  static void closeAd() {
    ShadowDialog.getLatestDialog().dismiss();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void menuShowsNativeAdOpensScreensAfterTheAdSharesAndGoesBackToTheGrid() {
    OptionActivity menu = start("0", "0");
    // The expected texts follow the order in which they appear inside the native ad container.
    assertEquals(Arrays.asList("Ad fb-native-main", "Sponsored", "fb-native-main",
        "Native ad placeholder for fb-native-main", "Learn more"),
        TestEnv.visibleTexts(menu.findViewById(R.id.native_ad_container)));
    // The first choice shows the interstitial and starts nothing; the caller-id screen opens only
    // after closeAd.
    menu.callerIdButton.performClick();
    assertEquals("Interstitial ad: fb-interstitial-main", adShown());
    assertNull(opened(menu));
    closeAd();
    assertEquals(CalleridOptionActivity.class.getName(), opened(menu));
    // This second choice opens straight away with no ad, which is the alternating pattern the next
    // test checks on its own.
    menu.callHistoryButton.performClick();
    assertEquals(CallHistoryActivity.class.getName(), opened(menu));

    menu.findViewById(R.id.imgshare).performClick();
    // Share starts a chooser that wraps an ACTION_SEND intent, and the shared text must end with
    // the store link for this package.
    Intent chooser = shadowOf(menu).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
        "http://play.google.com/store/apps/details?id=evtetra.berdetailca.llhistory"));

    menu.onBackPressed();
    assertEquals(Grid_more.class.getName(), opened(menu));
    assertTrue(menu.isFinishing());
  }

  @Test
  public void interstitialComesBackOnEveryOtherChoice() {
    // With only is_native set to "1" the interstitial still runs, alternating as first choice ad,
    // second none, third ad.
    OptionActivity menu = start("1", "0");
    menu.callHistoryButton.performClick();
    closeAd();
    assertEquals(CallHistoryActivity.class.getName(), opened(menu));
    menu.callHistoryButton.performClick();
    // The latest dialog is still the first, already dismissed ad, so its not showing proves no new
    // ad was created for this choice.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(CallHistoryActivity.class.getName(), opened(menu));
    shadowOf(Looper.getMainLooper()).idle();
    menu.callerIdButton.performClick();
    assertEquals("Interstitial ad: fb-interstitial-main", adShown());
    assertNull(opened(menu));
    closeAd();
    assertEquals(CalleridOptionActivity.class.getName(), opened(menu));
  }

  @Test
  public void adsOffOpensScreensAtOnce() {
    // With both switches at "1" the native container stays empty and no dialog is ever created, so
    // getLatestDialog stays null.
    OptionActivity menu = start("1", "1");
    assertEquals(0, ((android.view.ViewGroup) menu.findViewById(R.id.native_ad_container)).getChildCount());
    menu.callerIdButton.performClick();
    assertEquals(CalleridOptionActivity.class.getName(), opened(menu));
    menu.callHistoryButton.performClick();
    assertEquals(CallHistoryActivity.class.getName(), opened(menu));
    assertNull(ShadowDialog.getLatestDialog());
  }
}
