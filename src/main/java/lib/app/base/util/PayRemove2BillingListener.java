package lib.app.base.util;

import evtetra.berdetailca.llhistory.acti.PayRemove2Activity;

/** Billing-state listener of PayRemove2Activity: reports the setup result as PayRemoveBillingListener. */
public class PayRemove2BillingListener extends PayRemoveBillingListener {
    public PayRemove2BillingListener(PayRemove2Activity activity) {
        super(activity);
    }
}
