package b.b.c;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the AppCompat activity base: a platform Activity with the action bar (o, p), the
 * fragment manager (j) and the back dispatcher (f).
 */
public class h extends Activity {
    /** Its a() is the platform's default back action, not the subclass's onBackPressed. */
    public final BackDispatcher f = new BackDispatcher();
    t bar;
    b.m.a.i fragments;
    /** Set once the platform onCreate has run; the action bar is looked up only from then on. */
    boolean created;

    public final class BackDispatcher {
        public void a() {
            h.super.onBackPressed();
        }
    }

    public t o() {
        if (bar == null) {
            bar = new t(this);
        }
        bar.d();
        return bar;
    }

    public t p() {
        return o();
    }

    public b.m.a.h j() {
        if (fragments == null) {
            fragments = new b.m.a.i(this);
        }
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A hide asked for before onCreate (Grid_more) takes effect now that the content is set.
        if (bar != null) {
            bar.d();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (fragments != null) {
            fragments.dispatchResume();
        }
    }

    @Override
    protected void onPause() {
        if (fragments != null) {
            fragments.dispatchPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (fragments != null) {
            fragments.dispatchDestroy();
        }
        super.onDestroy();
    }
}
