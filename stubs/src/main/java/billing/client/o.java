package billing.client;

import com.google.android.gms.internal.play_billing.zza;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for the billing client's SKU details query: no store answers, so the listener is told
 * billing unavailable on the main looper. The fourth argument, passed as null, is not used.
 */
public class o implements Callable<Void> {
    final d.a.a.a.d_2 client;
    final String type;
    final List<v> skus;
    final d.a.a.a.j listener;

    public o(d.a.a.a.d_2 client, String type, List<v> skus, Object unused, d.a.a.a.j listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        for (v sku : skus) {
            zza.zza("BillingClient", "Querying SKU details for " + sku.a + ", item type: " + type);
        }
        client.n.post(() -> listener.a(u.c, null));
        return null;
    }
}
