package lib.app.base.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Billing-state listener of PayRemoveActivity: a setup that failed shows its message in a short
 * toast on the activity; on success the activity finds the client ready when Confirm is tapped.
 */
public class PayRemoveBillingListener implements d.a.a.a.e {
    public final Activity activity;

    public PayRemoveBillingListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.a.a.g billingResult) {
        if (billingResult.a != 0) {
            Toast.makeText(activity, billingResult.b, Toast.LENGTH_SHORT).show();
        }
    }
}
