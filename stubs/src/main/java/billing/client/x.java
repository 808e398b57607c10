package billing.client;

import android.content.Context;

/**
 * Stand-in for the billing client's purchases-updated broadcast holder: context a, receiver b,
 * and the listener c that the client tells of purchase results.
 */
public class x {
    public Context a;
    public y b;
    public d.a.a.a.i c;

    public x(Context a, d.a.a.a.i c) {
        this.a = a;
        this.c = c;
        b = new y(this);
    }
}
