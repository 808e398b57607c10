package billing.client;

/** Stand-in for the billing client's SKU details timeout: tells the listener the query timed out. */
public class z implements Runnable {
    final d.a.a.a.j listener;

    public z(d.a.a.a.j listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(u.n, null);
    }
}
