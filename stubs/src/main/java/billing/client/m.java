package billing.client;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;

import java.util.concurrent.Callable;

/** Stand-in for the billing client's buy-intent request: no store answers, so the bundle says billing unavailable. */
public class m implements Callable<Bundle> {
    final SkuDetails sku;
    final String type;

    public m(d.a.a.a.d_2 client, SkuDetails sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        zza.zza("BillingClient", "Asking a buy intent for " + sku.a() + ", item type: " + type);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", u.c.a);
        answer.putString("DEBUG_MESSAGE", u.c.b);
        return answer;
    }
}
