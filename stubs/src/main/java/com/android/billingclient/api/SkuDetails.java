package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's product details, read from their JSON a: a() productId,
 * b() type, c() packageName, d() skuDetailsToken.
 */
public class SkuDetails {
    public final String a;
    final JSONObject b;

    public SkuDetails(String a) throws JSONException {
        this.a = a;
        b = new JSONObject(a);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }

    public String d() {
        return b.optString("skuDetailsToken");
    }
}
