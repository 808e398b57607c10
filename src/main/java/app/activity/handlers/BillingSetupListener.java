/*
 * Billing setup callback: a result whose field a is 0 makes InAppBillingActivity query SKU details
 * for the activity; any other code shows field b as a short toast.
 */
package app.activity.handlers;

import android.widget.Toast;

import evtetra.berdetailca.llhistory.acti.InAppBillingActivity;

public class BillingSetupListener implements d.a.a.a.e {
  public final InAppBillingActivity activity;

  public BillingSetupListener(final InAppBillingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(d.a.a.a.g billingResult) {
    if (billingResult.a == 0) {
      InAppBillingActivity.querySkuDetails(activity);
    } else {
      Toast.makeText(activity, billingResult.b, Toast.LENGTH_SHORT)
        .show();
    }
  }
}
