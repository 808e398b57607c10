package b.m.a;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the AndroidX FragmentManager type: what pager adapters (o) are given. b.m.a.i does
 * the work.
 */
public abstract class h {
    /** Shows the fragment's view in container and runs it with the host. */
    abstract void add(Fragment fragment, ViewGroup container);

    /** Pauses the fragment if resumed, takes its view out and tears the view down. */
    abstract void remove(Fragment fragment);
}
