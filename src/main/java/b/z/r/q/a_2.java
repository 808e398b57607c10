/*
 * Runnable that, while holding the lock c.c of the ConstraintTrackingWorker, calls c.b() when c.d
 * is set and otherwise passes the stored future b to c.e.k.
 */
package b.z.r.q;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class a_2 implements Runnable {
  public final ConstraintTrackingWorker c;
  public final d.d.c.a.a.a_2 b;

  public a_2(
    ConstraintTrackingWorker worker,
    d.d.c.a.a.a_2 future
  ) {
    this.c = worker;
    this.b = future;
  }

  @Override
  public void run() {
    synchronized (c.c) {
      if (c.d) {
        c.b();
      } else {
        c.e.k(b);
      }
    }
  }
}
