package billing.client;

/** Stand-in for the billing client's acknowledge timeout: tells the listener the request timed out. */
public class f0 implements Runnable {
    final d.a.a.a.b_2 listener;

    public f0(d.a.a.a.b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(u.n);
    }
}
