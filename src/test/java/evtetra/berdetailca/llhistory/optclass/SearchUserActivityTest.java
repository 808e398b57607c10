/*
 * Exercises SearchUserActivity, which loads a country list in the background into countrySpinner
 * and looks up a number's operator and circle for the selected country code. loaded() waits for
 * that load, and search() types a number, clicks search and returns any dialog the search raised.
 * The tests then read the activity's fields directly. They cover country selection with its flag
 * row, the number-format rules and lookup misses, and back presses both after loading and during
 * loading. After loading, an interstitial placeholder must be dismissed before the screen
 * finishes.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.TestEnv;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {
  /**
   * Runs on the fresh application before every test, ahead of any activity being built.
   */
  @Before
  public void link() throws Exception {
    TestEnv.linkDeviceData(RuntimeEnvironment.getApplication());
  }

  private SearchUserActivity loaded() throws Exception {
    SearchUserActivity a = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
    // Polls up to 200 times at 50 ms each, about 10 seconds, so the background load can finish and
    // post its result; a set adapter marks that load as done. On timeout the loop simply ends, and
    // later assertions that need the adapter fail.
    for (int i = 0; i < 200 && a.countrySpinner.getAdapter() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // One more idle runs anything still queued after the adapter appeared, so loadingDialog has
    // settled before the test checks it.
    shadowOf(Looper.getMainLooper()).idle();
    return a;
  }

  private androidx.appcompat.app.AlertDialog search(SearchUserActivity a, String number) {
    // Resetting both shadows means getLatestDialog returns null, and the latest toast is empty,
    // unless this very search raised them.
    ShadowDialog.reset();
    ShadowToast.reset();
    a.mobileNumberInput.setText(number);
    a.searchButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void picksCountryAndShowsOperatorAndCircle() throws Exception {
    SearchUserActivity a = loaded();
    assertFalse(a.loadingDialog.isShowing());
    // Position 1 is the United States row. Its label puts the dial code before the name, with two
    // spaces between them.
    View row = a.countrySpinner.getAdapter().getDropDownView(1, null, a.countrySpinner);
    assertEquals("(+1)  United States", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
    ImageView flag = row.findViewById(R.id.imgflag);
    // Glide loads the flag: the row's image request is the one for country_us.
    ImageView us = LayoutInflater.from(a).inflate(R.layout.custom_spinnerlist, null).findViewById(R.id.imgflag);
    Glide.with(a).load(R.drawable.country_us).into(us);
    // Equivalent requests mean the row asked Glide for the same drawable, with the same options,
    // as the reference load into a freshly inflated row image.
    assertTrue(new DrawableImageViewTarget(flag).getRequest().isEquivalentTo(new DrawableImageViewTarget(us).getRequest()));
    // Selecting the row, then idling to deliver the selection callback, switches countryCode from
    // the default "91" to "1".
    a.countrySpinner.setSelection(1);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("1", a.countryCode);
    // Under code 1 the digits 2125 resolve to AT&T in New York. The same digits under 91 are a
    // miss in numberRules.
    search(a, "2125");
    assertEquals(View.VISIBLE, a.resultLayout.getVisibility());
    assertEquals("AT&T", a.optNameText.getText().toString());
    assertEquals("New York", a.circleNameText.getText().toString());
  }

  @Test
  public void numberRules() throws Exception {
    SearchUserActivity a = loaded();
    assertEquals("91", a.countryCode);
    // A ten-digit number not starting with 0 passes validation, so no alert appears and the lookup
    // fills the result fields.
    assertNull(search(a, "9811234567"));
    assertEquals("Vodafone", a.optNameText.getText().toString());
    assertEquals("Delhi", a.circleNameText.getText().toString());
    a.closeButton.performClick();
    assertEquals(View.GONE, a.resultLayout.getVisibility());
    // Four digits are also accepted: 9876 maps to Punjab.
    search(a, "9876");
    assertEquals("Punjab", a.circleNameText.getText().toString());
    // Tapping the input field, like closeButton, hides the previous result.
    a.mobileNumberInput.performClick();
    assertEquals(View.GONE, a.resultLayout.getVisibility());
    // Each bad number either starts with 0 or has 3, 5 or 11 digits, against the accepted four or
    // ten. Every one must raise the same alert and keep the result hidden.
    for (String bad : new String[] {"0987", "0987654321", "98765", "987", "98765432101"}) {
      androidx.appcompat.app.AlertDialog alert = search(a, bad);
      assertTrue(bad, alert.isShowing());
      assertEquals(View.GONE, a.resultLayout.getVisibility());
      assertEquals("Please enter a valid mobile Number", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
      // The positive button dismisses the alert, and idling lets the dismissal complete before the
      // next search.
      alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(alert.isShowing());
    }
    // A well-formed number with no matching entry hides the result and only shows a toast, rather
    // than the format alert.
    search(a, "1234567890");
    assertEquals(View.GONE, a.resultLayout.getVisibility());
    assertEquals("Your Number is Wrong", ShadowToast.getTextOfLatestToast());
    search(a, "2125");
    assertEquals("Your Number is Wrong", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void backShowsLoadedAdThenFinishes() throws Exception {
    // Each row holds a display_ad_type, the preference key that holds the ad id for that type, and
    // the id expected in the message. Type 1 is read with interstitial_ad and type 0 with fb_inr.
    String[][] configs = {{"1", "interstitial_ad", "search-exit"}, {"0", "fb_inr", "search-fb"}};
    for (String[] config : configs) {
      // clear() drops the previous round's key, so only this round's type and id exist when the
      // activity reads them.
      RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).edit()
          .clear().putString("display_ad_type", config[0]).putString(config[1], config[2]).commit();
      SearchUserActivity a = loaded();
      // Back cancels loadTask and closes the number database at once, but finishing waits until
      // the ad dialog is dismissed.
      a.backImage.performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(a.loadTask.isCancelled());
      assertFalse(a.numberDatabase.database.isOpen());
      assertFalse(a.isFinishing());
      AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
      assertEquals("Interstitial ad: " + config[2], shadowOf(ad).getMessage().toString());
      ad.dismiss();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(a.isFinishing());
    }
  }

  @Test
  public void backWhileLoadingCancelsAndFinishes() throws Exception {
    List<Runnable> held = new ArrayList<>();
    // Held runnables run only when the test runs them, so the activity stays in its loading state
    // with loadingDialog showing.
    ShadowPausedAsyncTask.overrideExecutor(held::add);
    SearchUserActivity a = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
    assertTrue(a.loadingDialog.isShowing());
    // Back during loading finishes immediately, with no ad step.
    a.onBackPressed();
    assertTrue(a.isFinishing());
    // The held load runs only after finishing, to check that a cancelled task ends FINISHED
    // without filling countries or setting the adapter.
    held.get(0).run();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(a.loadTask.isCancelled());
    assertEquals(AsyncTask.Status.FINISHED, a.loadTask.getStatus());
    assertTrue(a.countries.isEmpty());
    assertNull(a.countrySpinner.getAdapter());
  }
}
