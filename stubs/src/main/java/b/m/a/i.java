package b.m.a;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for the AndroidX fragment manager of an activity: inflates fragments into their
 * containers and resumes, pauses and destroys them with the host (b.b.c.h calls the dispatch
 * methods).
 */
public class i extends h {
    final b.b.c.h host;
    final ArrayList<Fragment> added = new ArrayList<>();
    boolean resumed;

    public i(b.b.c.h host) {
        this.host = host;
    }

    @Override
    void add(Fragment fragment, ViewGroup container) {
        fragment.mHost = host;
        fragment.mContainer = container;
        fragment.mView = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (fragment.mView != null) {
            container.addView(fragment.mView);
        }
        added.add(fragment);
        if (resumed) {
            fragment.onResume();
        }
    }

    @Override
    void remove(Fragment fragment) {
        if (!added.remove(fragment)) {
            return;
        }
        if (fragment.mResumed) {
            fragment.onPause();
        }
        if (fragment.mView != null) {
            fragment.mContainer.removeView(fragment.mView);
        }
        fragment.onDestroyView();
    }

    public void dispatchResume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(added)) {
            if (!fragment.mResumed) {
                fragment.onResume();
            }
        }
    }

    public void dispatchPause() {
        resumed = false;
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.mResumed) {
                fragment.onPause();
            }
        }
    }

    public void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(added)) {
            remove(fragment);
        }
    }
}
