package d.a.a.a;

import com.google.android.gms.internal.play_billing.zza;

/** Stand-in for the billing library's acknowledge listener; one that adds nothing logs the result. */
public interface b_2 {
    default void a(g billingResult) {
        zza.zza("BillingClient", "Acknowledge result: " + billingResult.a + " " + billingResult.b);
    }
}
