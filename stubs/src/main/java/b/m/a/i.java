package b.m.a;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for the AndroidX fragment manager of an activity: inflates fragments into their
 * containers and resumes, pauses and destroys them with the host (b.b.c.h calls the dispatch
 * methods). It saves which fragments it holds, and where, with the host's state, and re-creates
 * them when the host is re-created (save, restore).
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
        added.add(fragment);
        fragment.mView = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (fragment.mView != null) {
            container.addView(fragment.mView);
        }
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

    /** Saves each fragment's class and its container's id, in the order they were added. */
    public void save(Bundle outState) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> containerIds = new ArrayList<>();
        for (Fragment fragment : added) {
            names.add(fragment.getClass().getName());
            containerIds.add(fragment.mContainer.getId());
        }
        outState.putStringArrayList("fragments", names);
        outState.putIntegerArrayList("fragmentContainers", containerIds);
    }

    /** Re-creates the saved fragments, in their saved order, into the containers of the same ids. */
    public void restore(Bundle savedState) {
        ArrayList<String> names = savedState.getStringArrayList("fragments");
        ArrayList<Integer> containerIds = savedState.getIntegerArrayList("fragmentContainers");
        for (int k = 0; names != null && k < names.size(); k++) {
            Fragment fragment;
            try {
                fragment = (Fragment) Class.forName(names.get(k), true, host.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to instantiate fragment " + names.get(k), e);
            }
            add(fragment, host.findViewById(containerIds.get(k)));
        }
    }
}
