package billing.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the billing client's purchases-updated receiver: b whether it is registered, c its
 * holder. With no store to read purchases from, an update tells the listener billing unavailable
 * and no purchases, whoever sent it.
 */
public class y extends BroadcastReceiver {
    public boolean b;
    public x c;

    y(x c) {
        this.c = c;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        c.c.c(u.c, null);
    }
}
