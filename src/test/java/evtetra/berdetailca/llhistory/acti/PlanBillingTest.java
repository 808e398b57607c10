/*
 * Robolectric tests for the plan picker PackageActivity and the purchase screen
 * InAppBillingActivity that it starts. The picker passes "plan" and "pos" extras. The billing
 * screen picks its heading from pos and its price, sku and discount label from plan, for example
 * pos 1 with "gold" gives the call-history heading, 2500 and "20% Off". setUp stores
 * native_banner_ad "1", and with that value the picker opens screens with no interstitial; one
 * test sets it to "0" to get the ad. A purchased outcome sets the "adfree" flag, finishes the
 * screen and opens ResultActivity.
 */
package evtetra.berdetailca.llhistory.acti;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;

import evtetra.berdetailca.llhistory.R;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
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
public class PlanBillingTest {
  SharedPreferences prefs;

  @Before
  public void setUp() {
    prefs = RuntimeEnvironment.getApplication()
      .getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
    // Committed before any activity is built, because every test's screens read it during setup.
    prefs.edit().putString("native_banner_ad", "1").commit();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  PackageActivity plans(int pos) {
    // The pos extra given here is forwarded unchanged by the picker to the billing screen.
    return Robolectric.buildActivity(PackageActivity.class,
      new Intent().putExtra("pos", pos)).setup().get();
  }

  InAppBillingActivity billing(Intent intent) {
    InAppBillingActivity a = Robolectric.buildActivity(InAppBillingActivity.class, intent).setup().get();
    // Idling after setup lets the billing connection attempt finish, which produces the
    // "unavailable" toast the tests assert.
    idle();
    return a;
  }

  static void purchasesUpdated(InAppBillingActivity a, int code, List<Purchase> purchases) {
    ((d.a.a.a.d_2) a.billingClient).d_4.c.c(new billing.client.g(code, ""), purchases);
  }

  @Test
  public void goldPlanOpensBillingThatAnswersUnpaid() {
    PackageActivity plans = plans(1);
    // The gold image starts billing with plan "gold" and the picker's own pos 1.
    plans.findViewById(R.id.imggold).performClick();
    Intent next = shadowOf(plans).getNextStartedActivity();
    assertEquals(InAppBillingActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("gold", next.getStringExtra("plan"));
    assertEquals(1, next.getIntExtra("pos", -1));

    InAppBillingActivity a = billing(next);
    assertEquals("Save call History Without Limit", text(a, R.id.tvne));
    assertEquals("2500", text(a, R.id.rs_price3_));
    assertEquals("20% Off", text(a, R.id.tvOff));
    // Gold shows the discount row; silver below hides it.
    assertEquals(View.VISIBLE, a.findViewById(R.id.linoff).getVisibility());
    assertEquals("Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());

    // Without a connected billing service, buying toasts a wait message, starts nothing and leaves
    // adfree false.
    a.findViewById(R.id.item3).performClick();
    idle();
    assertEquals("Wait For Few Second", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(a).getNextStartedActivity());
    assertFalse(prefs.getBoolean("adfree", false));
  }

  @Test
  public void posAndPlanRules() {
    // pos 4 gives the all-history heading; "silver" maps to price 2000 and sku "a2000".
    InAppBillingActivity a = billing(new Intent().putExtra("pos", 4).putExtra("plan", "silver"));
    assertEquals("Save All History Without Limit", text(a, R.id.tvne));
    assertEquals("2000", text(a, R.id.rs_price3_));
    assertEquals("a2000", a.sku);
    assertEquals(View.GONE, a.findViewById(R.id.linoff).getVisibility());

    // pos 3 gives the SMS-history heading; "brozen" maps to 1000 at "50% Off".
    a = billing(new Intent().putExtra("pos", 3).putExtra("plan", "brozen"));
    assertEquals("Save SMS History Without Limit", text(a, R.id.tvne));
    assertEquals("1000", text(a, R.id.rs_price3_));
    assertEquals("50% Off", text(a, R.id.tvOff));

    // Built with no pos extra, the picker still forwards pos 0 rather than leaving it out, since
    // the default of -1 is not returned.
    PackageActivity plans = Robolectric.buildActivity(PackageActivity.class).setup().get();
    plans.findViewById(R.id.imgsilver).performClick();
    Intent next = shadowOf(plans).getNextStartedActivity();
    assertEquals("silver", next.getStringExtra("plan"));
    assertEquals(0, next.getIntExtra("pos", -1));
    // Platinum only toasts and starts nothing.
    plans.findViewById(R.id.imgplatinum).performClick();
    assertEquals("Comming Soon", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(plans).getNextStartedActivity());
  }

  @Test
  public void interstitialShowsBeforeThePlan() {
    // With native_banner_ad "0" and an interstitial unit stored, tapping a plan first shows the
    // ad; billing starts with plan "brozen" and pos 2 only after the ad is dismissed and the
    // looper idles.
    prefs.edit().putString("native_banner_ad", "0").putString("fb_inr", "pkg_inr").commit();
    PackageActivity plans = plans(2);
    idle();
    plans.findViewById(R.id.imgbrozen).performClick();
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad.isShowing());
    assertNull(shadowOf(plans).getNextStartedActivity());
    ad.dismiss();
    idle();
    Intent next = shadowOf(plans).getNextStartedActivity();
    assertEquals("brozen", next.getStringExtra("plan"));
    assertEquals(2, next.getIntExtra("pos", -1));
  }

  @Test
  public void purchasedItemOpensResult() throws Exception {
    // Stored so that ResultActivity can show them after a purchase.
    prefs.edit().putString("Number", "9876543210").putString("EmailID", "a@b.in").commit();
    InAppBillingActivity a = billing(new Intent().putExtra("pos", 1).putExtra("plan", "brozen"));
    // A pending purchase (state 2) and code 3 with no list both start nothing and leave adfree
    // false.
    purchasesUpdated(a, 0, Collections.singletonList(new Purchase("{\"purchaseState\":2}")));
    purchasesUpdated(a, 3, null);
    assertNull(shadowOf(a).getNextStartedActivity());
    assertFalse(prefs.getBoolean("adfree", false));

    // A purchased, unacknowledged "c1000" sets adfree once idled, finishes the screen and opens
    // ResultActivity, which prefixes the stored number and email.
    purchasesUpdated(a, 0, Collections.singletonList(new Purchase(
      "{\"purchaseState\":1,\"productId\":\"c1000\",\"acknowledged\":false,\"purchaseToken\":\"tok\"}")));
    idle();
    assertTrue(prefs.getBoolean("adfree", false));
    assertTrue(a.isFinishing());
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
    ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
    assertEquals("Number: 9876543210", text(result, R.id.txtnumber));
    assertEquals("Email: a@b.in", text(result, R.id.txtemail));

    // adfree is reset so that the next check proves code 7 with no purchase list sets it again and
    // opens the result, even without idling.
    prefs.edit().putBoolean("adfree", false).commit();
    a = billing(new Intent().putExtra("pos", 2).putExtra("plan", "gold"));
    purchasesUpdated(a, 7, null);
    assertTrue(prefs.getBoolean("adfree", false));
    assertEquals(ResultActivity.class.getName(),
      shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }
}
