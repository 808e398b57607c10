package billing.client;

import java.util.concurrent.Callable;

/** Stand-in for the billing client's acknowledge request: no store answers, so billing is unavailable. */
public class b0 implements Callable<Void> {
    final d.a.a.a.d_2 client;
    final d.a.a.a.a_2 params;
    final d.a.a.a.b_2 listener;

    public b0(d.a.a.a.d_2 client, d.a.a.a.a_2 params, d.a.a.a.b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        com.google.android.gms.internal.play_billing.zza.zza("BillingClient", "Acknowledging " + params.a);
        client.n.post(() -> listener.a(u.c));
        return null;
    }
}
