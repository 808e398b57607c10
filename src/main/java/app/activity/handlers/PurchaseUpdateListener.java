/*
 * Implements d.a.a.a.b_2 for InAppBillingActivity; the constructor keeps no reference to the
 * activity it receives.
 */
package app.activity.handlers;

import evtetra.berdetailca.llhistory.acti.InAppBillingActivity;

public class PurchaseUpdateListener implements d.a.a.a.b_2 {
  public PurchaseUpdateListener(final InAppBillingActivity activity) { }
}
