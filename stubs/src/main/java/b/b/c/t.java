package b.b.c;

import android.app.ActionBar;

/**
 * Stand-in for the AppCompat action bar: hands on to the platform action bar of the activity.
 */
public class t {
    /** The platform action bar; null until the activity is created, or when the theme has none. */
    public ActionBar e;
    final h activity;
    boolean hidden;

    t(h activity) {
        this.activity = activity;
    }

    /** Hides the bar, at once or as soon as the activity has one. */
    public void c() {
        hidden = true;
        d();
    }

    void d() {
        if (!activity.created) {
            return;
        }
        if (e == null) {
            e = activity.getActionBar();
        }
        if (hidden && e != null) {
            e.hide();
        }
    }
}
