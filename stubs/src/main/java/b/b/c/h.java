package b.b.c;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the AppCompat activity base: a platform Activity with the action bar (o, p), the
 * fragment manager (j) and the back dispatcher (f). A re-created activity gets back the fragments
 * its manager held once its content is set, before its own onCreate goes on.
 */
public class h extends Activity {
    /** Its a() is the platform's default back action, not the subclass's onBackPressed. */
    public final BackDispatcher f = new BackDispatcher();
    t bar;
    b.m.a.i fragments;
    /** Set once the platform onCreate has run; the action bar is looked up only from then on. */
    boolean created;
    /** The state this activity was re-created from, until setContentView restores its fragments. */
    Bundle restoring;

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
        restoring = savedInstanceState;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (restoring != null) {
            ((b.m.a.i) j()).restore(restoring);
            restoring = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragments != null) {
            fragments.save(outState);
        }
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
