/*
 * Robolectric tests walking the call-history flow. CallHistoryActivity takes a ten-digit number,
 * stores it under "Number", shows a progress dialog for three seconds and opens RegMailActivity.
 * That screen stores a valid email under "EmailID" and opens HistoryOptionActivity, whose rows
 * open PackageActivity with the row's pos extra. When display_ad_type and a matching interstitial
 * unit are stored, each step first shows an ad and moves on only after closeAd clicks the ad's
 * positive button. The last test covers the promo link and the exit dialog, which both use the
 * stored queurl.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.acti.PackageActivity;
import evtetra.berdetailca.llhistory.acti.RegMailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallHistoryFlowTest {

  static SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
  }

  static <T extends Activity> T start(Class<T> screen) {
    // Each screen gets an empty Intent, and the main looper is drained so work posted during
    // setup, such as ad loading, is done before the test acts.
    T activity = Robolectric.buildActivity(screen, new Intent()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  static Intent next(Activity from, Class<?> screen) {
    // Consumes the next started intent, fails unless it targets the given class, and returns it so
    // its extras can be read.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return intent;
  }

  static void closeAd(Activity from) {
    // Checks that the ad is up and that nothing has started yet, then clicks its positive button
    // and idles; the next() call that follows shows this click is what lets the screen continue.
    AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(ad.isShowing());
    assertNull(shadowOf(from).getNextStartedActivity());
    ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  static CallHistoryActivity submitNumber(String number) {
    // Enters the number through the real EditText and submit button, so the screen's own
    // validation runs.
    CallHistoryActivity history = start(CallHistoryActivity.class);
    ((EditText) history.findViewById(R.id.enternumber)).setText(number);
    history.findViewById(R.id.submitbtn).performClick();
    return history;
  }

  static RegMailActivity submitEmail(String email) {
    RegMailActivity mail = start(RegMailActivity.class);
    ((EditText) mail.findViewById(R.id.edmail)).setText(email);
    mail.findViewById(R.id.btnsubmit).performClick();
    return mail;
  }

  @Test
  public void numberWaitEmailOptionLeadToPackage() {
    CallHistoryActivity history = submitNumber("9876543210");
    // The country spinner has five entries, and India's row is the one selected at first.
    assertEquals(5, history.countrySpinner.getAdapter().getCount());
    assertEquals("(+91)  India", ((TextView) history.countrySpinner.getSelectedView().findViewById(R.id.txtname)).getText().toString());
    assertEquals("9876543210", prefs().getString("Number", ""));
    assertTrue(history.progressDialog.isShowing());
    // At 2.9 seconds nothing has started; by 3.0 seconds the progress dialog is gone and
    // RegMailActivity has been started.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
    assertNull(shadowOf(history).getNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertFalse(history.progressDialog.isShowing());
    next(history, RegMailActivity.class);

    RegMailActivity mail = submitEmail("user@example.com");
    // The prompt embeds the number stored by the previous screen, double space included.
    assertEquals("Please submit your Email Address we will send  you details of 9876543210 .",
        ((TextView) mail.findViewById(R.id.country_text)).getText().toString());
    next(mail, HistoryOptionActivity.class);
    assertEquals("user@example.com", prefs().getString("EmailID", ""));

    HistoryOptionActivity options = start(HistoryOptionActivity.class);
    options.findViewById(R.id.rel3).performClick();
    // The third row forwards pos 3.
    assertEquals(3, next(options, PackageActivity.class).getIntExtra("pos", 0));
  }

  @Test
  public void onlyTenCharacterNumbersPass() {
    for (String number : new String[] {"", "987654321", "98765432101"}) {
      CallHistoryActivity history = submitNumber(number);
      // Empty, nine-digit and eleven-digit input all get the error, and progressDialog stays null,
      // so it is created only for valid input; nothing starts even after four seconds.
      assertEquals("enter valid number!", history.numberInput.getError().toString());
      assertNull(history.progressDialog);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
      assertNull(shadowOf(history).getNextStartedActivity());
    }
    assertEquals("", prefs().getString("Number", ""));
  }

  @Test
  public void invalidEmailToastsAndStays() {
    for (String email : new String[] {"", "user@", "user example.com"}) {
      // Toasts are reset so the latest toast belongs to this iteration; an invalid email never
      // writes EmailID.
      ShadowToast.reset();
      RegMailActivity mail = submitEmail(email);
      assertEquals("Email is not valid", ShadowToast.getTextOfLatestToast());
      assertNull(shadowOf(mail).getNextStartedActivity());
    }
    assertFalse(prefs().contains("EmailID"));
  }

  @Test
  public void loadedAdShowsFirstAndClosingItMovesOn() {
    // display_ad_type "0" with fb_inr makes the ad appear after the three-second wait, in place of
    // the next screen.
    prefs().edit().putString("display_ad_type", "0").putString("fb_inr", "fb-inr").commit();
    CallHistoryActivity history = submitNumber("9876543210");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    closeAd(history);
    next(history, RegMailActivity.class);

    RegMailActivity mail = submitEmail("user@example.com");
    // The email is saved only after the ad is closed, not on submit.
    assertFalse(prefs().contains("EmailID"));
    closeAd(mail);
    next(mail, HistoryOptionActivity.class);
    assertEquals("user@example.com", prefs().getString("EmailID", ""));

    HistoryOptionActivity options = start(HistoryOptionActivity.class);
    options.findViewById(R.id.rel1).performClick();
    closeAd(options);
    assertEquals(1, next(options, PackageActivity.class).getIntExtra("pos", 0));

    // With display_ad_type "1" the unit is read from interstitial_ad instead, and the fourth row
    // forwards pos 4.
    prefs().edit().putString("display_ad_type", "1").putString("interstitial_ad", "gms-inr").commit();
    history = submitNumber("9876543210");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    closeAd(history);
    next(history, RegMailActivity.class);

    options = start(HistoryOptionActivity.class);
    options.findViewById(R.id.rel4).performClick();
    closeAd(options);
    assertEquals(4, next(options, PackageActivity.class).getIntExtra("pos", 0));
  }

  @Test
  public void promoAndBackDialogUseStoredQueUrl() {
    prefs().edit().putString("queurl", "http://127.0.0.1/promo").commit();
    CallHistoryActivity history = start(CallHistoryActivity.class);
    // The promo image opens the stored URL in Chrome as a custom tab, with toolbar color
    // 0xFF3F51B5 in the intent extras.
    history.findViewById(R.id.reladsimg).performClick();
    Intent tab = shadowOf(history).getNextStartedActivity();
    assertEquals("com.android.chrome", tab.getPackage());
    assertEquals("http://127.0.0.1/promo", tab.getDataString());
    assertEquals(0xFF3F51B5, tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));

    history.findViewById(R.id.imgback).performClick();
    // Back opens a dialog and does not finish yet; its card reopens the promo URL, and its yes
    // button closes the dialog and finishes the screen.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertFalse(history.isFinishing());
    dialog.findViewById(R.id.card_click).performClick();
    assertEquals("http://127.0.0.1/promo", shadowOf(history).getNextStartedActivity().getDataString());
    dialog.findViewById(R.id.btn_yes).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(history.isFinishing());
  }
}
