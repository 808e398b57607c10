/*
 * Robolectric tests for the bank list Bank_service_activity and the balance screen
 * CheckBankBalance. Tapping a grid entry starts CheckBankBalance with bankName and image extras.
 * That screen asks for CALL_PHONE on start and shows the bank's balance and customer numbers and
 * its banner. It calls a number once the permission is granted and opens the dialer before then.
 * On the list screen, back shows a loaded exit interstitial before finishing, and finishes at once
 * when no ad was loaded.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankServiceTest {
  @Before
  public void link() throws Exception {
    // Runs before every test so each activity is built after this setup.
    TestEnv.linkDeviceData(RuntimeEnvironment.getApplication());
  }

  @Test
  public void tapBankShowsNumbersAndDials() throws Exception {
    Bank_service_activity banks = Robolectric.buildActivity(Bank_service_activity.class).setup().get();
    GridView grid = banks.findViewById(R.id.bank_grid);
    // 44 banks; the logos are checked at the first, a middle (18) and the last (43) position.
    assertEquals(44, grid.getAdapter().getCount());
    int[] positions = {0, 18, 43};
    int[] logos = {R.drawable.state_bank_of_india, R.drawable.american_express, R.drawable.karnataka_bank};
    for (int k = 0; k < positions.length; k++) {
      ImageView logo = (ImageView) grid.getAdapter().getView(positions[k], null, grid);
      assertEquals(logos[k], shadowOf(logo.getDrawable()).getCreatedFromResId());
    }
    // Clicking position 4 passes the display name "HDFC Bank" and the drawable name "hdfc_bank",
    // which CheckBankBalance uses to pick its numbers and banner.
    grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
    Intent open = shadowOf(banks).getNextStartedActivity();
    assertEquals(CheckBankBalance.class.getName(), open.getComponent().getClassName());
    assertEquals("HDFC Bank", open.getStringExtra("bankName"));
    assertEquals("hdfc_bank", open.getStringExtra("image"));

    CheckBankBalance check = Robolectric.buildActivity(CheckBankBalance.class, open).setup().get();
    // The permission request is made during setup with request code 1001.
    assertEquals(Manifest.permission.CALL_PHONE, shadowOf(check).getLastRequestedPermission().requestedPermissions[0]);
    assertEquals(1001, shadowOf(check).getLastRequestedPermission().requestCode);
    assertEquals("18001000005", check.balanceNumberView.getText().toString());
    assertEquals("18002000005", check.customerNumberView.getText().toString());
    assertEquals(R.drawable.hdfc_bank, shadowOf(check.bannerView.getBackground()).getCreatedFromResId());
    // Denied: asked again while the system still asks, then the dialer opens in place of a call.
    ShadowActivity.PermissionsRequest asked = shadowOf(check).getLastRequestedPermission();
    // While the system reports that a rationale should be shown, a denial makes the screen ask
    // again, giving a new request object; the assignment inside assertNotSame keeps that new
    // request for the next check.
    shadowOf(check.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
    TestEnv.denyPermissions(check);
    assertNotSame(asked, asked = shadowOf(check).getLastRequestedPermission());
    shadowOf(check.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
    // Once no rationale is reported, a denial leaves the last request unchanged, so no new request
    // was made.
    TestEnv.denyPermissions(check);
    assertSame(asked, shadowOf(check).getLastRequestedPermission());
    // Still denied, the balance button opens ACTION_DIAL; after the grant the same tel: URI goes
    // out as ACTION_CALL.
    check.checkBalanceButton.performClick();
    Intent dial = shadowOf(check).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:18001000005", dial.getDataString());
    shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    check.checkBalanceButton.performClick();
    Intent call = shadowOf(check).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:18001000005", call.getDataString());
    // The customer button uses the second number.
    check.checkCustomerButton.performClick();
    assertEquals("tel:18002000005", shadowOf(check).getNextStartedActivity().getDataString());
  }

  private Bank_service_activity withLoadedAd() {
    // Idling lets the interstitial load; the on-screen back button then shows it, so the activity
    // must not be finishing yet.
    Bank_service_activity banks = Robolectric.buildActivity(Bank_service_activity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    banks.backButton.performClick();
    assertFalse(banks.isFinishing());
    return banks;
  }

  @Test
  public void backShowsLoadedExitAd() throws Exception {
    // Stored so the ad's message names this unit and proves the loaded ad is shown.
    RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).edit()
        .putString("fb_inr", "bank-exit").commit();
    Bank_service_activity banks = withLoadedAd();
    AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Interstitial ad: bank-exit", shadowOf(ad).getMessage().toString());
    // Dismissing the ad and idling completes the finish that back deferred.
    ad.dismiss();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(banks.isFinishing());

    banks = withLoadedAd();
    // A system back while the ad is up finishes at once and leaves the ad dialog showing.
    banks.onBackPressed();
    assertTrue(banks.isFinishing());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void backWithoutAdFinishes() throws Exception {
    // With no idle after setup the ad has not loaded, so back finishes directly and no dialog is
    // ever shown.
    Bank_service_activity banks = Robolectric.buildActivity(Bank_service_activity.class).setup().get();
    banks.onBackPressed();
    assertTrue(banks.isFinishing());
    assertTrue(ShadowDialog.getShownDialogs().isEmpty());
  }
}
