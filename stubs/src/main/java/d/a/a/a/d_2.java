package d.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import billing.client.b0;
import billing.client.f0;
import billing.client.u;
import billing.client.x;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Stand-in for the billing library's client implementation. This device has no store, so the
 * client never gets connected: starting it reports billing unavailable and nothing is bought.
 * a: connection state (0 none, 1 connecting, 2 connected, 3 ended); b: library version;
 * e: context; d_4: purchases-updated receiver and listener; h: store service connection;
 * i, j, l, m, p: what a connected store supports (nothing here); q: pending purchases enabled.
 */
public class d_2 extends c_2 {
    public int a;
    public String b = "stand-in";
    public Context e;
    public x d_4;
    public ServiceConnection h;
    public boolean i, j, l, m, p, q;
    /** Results are told on the main looper. */
    public final Handler n = new Handler(Looper.getMainLooper());
    final ExecutorService o = Executors.newSingleThreadExecutor();

    public d_2(boolean pendingPurchases, Context context, i listener) {
        q = pendingPurchases;
        e = context;
        d_4 = new x(context, listener);
    }

    public boolean a() {
        return a == 2;
    }

    @Override
    public boolean c() {
        return a();
    }

    /** Tells the purchases-updated listener the result that ended a purchase flow. */
    public void b(g billingResult) {
        d_4.c.c(billingResult, null);
    }

    /** Runs a store request off the main thread; past the timeout it is cancelled and onTimeout runs. */
    public Future<?> c(Callable<?> request, long timeoutMillis, Runnable onTimeout) {
        Future<?> future;
        try {
            future = o.submit(request);
        } catch (RejectedExecutionException ex) {
            return null;
        }
        n.postDelayed(() -> {
            if (future.cancel(true) && onTimeout != null) {
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    /** The result for a request that could not be run: an error if connected, else disconnected. */
    public billing.client.g e() {
        return a == 2 ? u.k : u.m;
    }

    @Override
    public void h(e listener) {
        g result = a() ? u.l : a == 1 ? u.d_4 : a == 3 ? u.m : u.c;
        n.post(() -> listener.a(result));
    }

    @Override
    public void b() {
        if (d_4.b.b) {
            e.unregisterReceiver(d_4.b);
            d_4.b.b = false;
        }
        if (h != null) {
            e.unbindService(h);
            h = null;
        }
        o.shutdownNow();
        a = 3;
    }

    @Override
    public void a(d.a.a.a.a_2 params, b_2 listener) {
        if (!a()) {
            listener.a(u.m);
        } else if (TextUtils.isEmpty(params.a)) {
            listener.a(u.j);
        } else if (!m) {
            listener.a(u.b);
        } else if (c(new b0(this, params, listener), 30000L, new f0(listener)) == null) {
            listener.a(e());
        }
    }

    /** With no store there is no buy screen to show: the flow ends as billing unavailable. */
    @Override
    public g d(Activity activity, f params) {
        g result = a() ? u.c : u.m;
        b(result);
        return result;
    }
}
