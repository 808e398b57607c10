package billing.client;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zza;

import java.util.concurrent.Callable;

/** Stand-in for the billing client's owned-purchases query: no store answers, so nothing is owned. */
public class l implements Callable<Purchase.a_2> {
    final String type;

    public l(d.a.a.a.d_2 client, String type) {
        this.type = type;
    }

    @Override
    public Purchase.a_2 call() {
        zza.zza("BillingClient", "Querying owned items, item type: " + type);
        return new Purchase.a_2(u.c, null);
    }
}
