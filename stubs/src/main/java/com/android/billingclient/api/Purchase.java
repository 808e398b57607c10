package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's purchase, read from its JSON c: a() purchaseState (1
 * purchased, 2 pending), b() purchaseTime, c() token (or purchaseToken), d() productId, e()
 * acknowledged (true when absent), f() autoRenewing.
 */
public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public int a() {
        return c.optInt("purchaseState");
    }

    public long b() {
        return c.optLong("purchaseTime");
    }

    public String c() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public String d() {
        return c.optString("productId");
    }

    public boolean e() {
        return c.optBoolean("acknowledged", true);
    }

    public boolean f() {
        return c.optBoolean("autoRenewing");
    }

    /** A purchases query's answer: the purchases a, null when the query failed. */
    public static class a_2 {
        public final List<Purchase> a;

        public a_2(d.a.a.a.g billingResult, List<Purchase> a) {
            this.a = a;
        }
    }
}
