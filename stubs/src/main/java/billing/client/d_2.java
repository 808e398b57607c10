package billing.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for the billing client implementation under the library's other shrunk naming: the
 * d.a.a.a.d_2 client, with its context also as f and its store service connection a_2.
 */
public class d_2 extends d.a.a.a.d_2 implements c_2 {
    public Context f;

    public d_2(boolean pendingPurchases, Context context, i listener) {
        super(pendingPurchases, context, listener);
        f = context;
    }

    /**
     * Connection to a store's billing service. The stand-in speaks no store's protocol, so even a
     * bound service leaves the client unconnected and the setup listener is told billing
     * unavailable. The second argument, passed as null, is not used.
     */
    public class a_2 implements ServiceConnection {
        final d.a.a.a.e listener;

        public a_2(d.a.a.a.e listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = 0;
            listener.a(u.c);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
        }
    }
}
