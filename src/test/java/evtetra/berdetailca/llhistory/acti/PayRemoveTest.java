/*
 * Robolectric tests for the two ad-removal purchase screens, PayRemoveActivity and
 * PayRemove2Activity. setUp stores the product code, and each screen's productId is checked
 * against it. Billing is unavailable under Robolectric, so purchasesUpdated sends a response code
 * and an optional purchase straight into the activity's billing client. The tests then read the
 * preference keys and the done dialog that each outcome leaves behind.
 */
package evtetra.berdetailca.llhistory.acti;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import evtetra.berdetailca.llhistory.R;

import java.util.Collections;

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
public class PayRemoveTest {
  SharedPreferences prefs;

  @Before
  public void setUp() {
    prefs = RuntimeEnvironment.getApplication()
      .getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
    // Both screens' expected product ids, "snoads" and "inoads", are asserted with this code
    // stored.
    prefs.edit().putString("ProductCode", "noads").commit();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void purchasesUpdated(d.a.a.a.c_2 client, int code, String purchaseJson) throws Exception {
    ((d.a.a.a.d_2) client).d_4.c.c(new billing.client.g(code, ""),
      purchaseJson == null ? null : Collections.singletonList(new Purchase(purchaseJson)));
    idle();
  }

  @Test
  public void confirmUnpaidThenTestPurchaseIsStored() throws Exception {
    PayRemoveActivity a = Robolectric.buildActivity(PayRemoveActivity.class).setup().get();
    idle();
    assertEquals("snoads", a.productId);
    // The setup toast reports that billing is unavailable; confirming before any purchase toasts
    // "Try Again!" and writes no PlanStatus.
    assertEquals("Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());
    a.findViewById(R.id.btncon).performClick();
    assertEquals("Try Again!", ShadowToast.getTextOfLatestToast());
    assertEquals("", prefs.getString("PlanStatus", ""));

    // A purchaseState of 1 stores the token, product id, purchase time as a long, PlanStatus
    // "active" and the auto-renew flag, and shows the done dialog.
    purchasesUpdated(a.billingClient, 0, "{\"purchaseState\":1,\"productId\":\"snoads\","
      + "\"purchaseToken\":\"tok\",\"purchaseTime\":1700000000000,\"autoRenewing\":true}");
    assertEquals("tok", prefs.getString("PurchaseToken", ""));
    assertEquals("snoads", prefs.getString("Sku", ""));
    assertEquals(1700000000000L, prefs.getLong("PurchaseTime", 0));
    assertEquals("active", prefs.getString("PlanStatus", ""));
    assertTrue(prefs.getBoolean("AutoReniew", false));
    Dialog done = a.doneDialog;
    assertTrue(done.isShowing());
    assertEquals(done, ShadowDialog.getLatestDialog());

    // Back dismisses the done dialog, clears the field to null and finishes the screen.
    a.onBackPressed();
    assertFalse(done.isShowing());
    assertNull(a.doneDialog);
    assertTrue(a.isFinishing());
  }

  @Test
  public void purchaseRules() throws Exception {
    PayRemove2Activity a = Robolectric.buildActivity(PayRemove2Activity.class).setup().get();
    idle();
    assertEquals("inoads", a.productId);
    a.findViewById(R.id.btncon).performClick();
    assertEquals("Try Again!", ShadowToast.getTextOfLatestToast());

    // A purchaseState of 2 stores PlanStatus "pendig", Acknowledge "false" and the token, sets the
    // auto-renew flag to false and shows no dialog.
    purchasesUpdated(a.billingClient, 0, "{\"purchaseState\":2,\"productId\":\"inoads\","
      + "\"purchaseToken\":\"p1\",\"acknowledged\":false}");
    assertEquals("pendig", prefs.getString("PlanStatus", ""));
    assertEquals("false", prefs.getString("Acknowledge", ""));
    assertEquals("p1", prefs.getString("PurchaseToken", ""));
    assertFalse(prefs.getBoolean("AutoReniew", true));
    assertNull(a.doneDialog);

    // On this screen a purchased update for "snoads" still sets PlanStatus "active" and stores
    // that Sku, but it does not show the done dialog.
    purchasesUpdated(a.billingClient, 0, "{\"purchaseState\":1,\"productId\":\"snoads\","
      + "\"purchaseToken\":\"p2\",\"acknowledged\":false}");
    assertEquals("active", prefs.getString("PlanStatus", ""));
    assertEquals("snoads", prefs.getString("Sku", ""));
    assertNull(a.doneDialog);

    // Code 1 with no purchases changes nothing visible, while code 7 with no purchases shows the
    // done dialog; dismissing that dialog finishes the screen.
    purchasesUpdated(a.billingClient, 1, null);
    assertNull(a.doneDialog);
    purchasesUpdated(a.billingClient, 7, null);
    assertTrue(a.doneDialog.isShowing());
    a.doneDialog.dismiss();
    idle();
    assertTrue(a.isFinishing());
  }
}
