package billing.client;

import com.android.billingclient.api.SkuDetails;

/** Stand-in for the billing client's buy-intent request for a subscription update: as m. */
public class h0 extends m {
    public h0(d.a.a.a.d_2 client, d.a.a.a.f params, SkuDetails sku) {
        super(client, sku, sku.b());
    }
}
