package billing.client;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

/** Stand-in for the billing client's buy-intent request with extra parameters: as m. */
public class i0 extends m {
    public i0(d.a.a.a.d_2 client, int apiVersion, SkuDetails sku, String type, d.a.a.a.f params, Bundle extras) {
        super(client, sku, type);
    }
}
