package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the AndroidX Fragment: a part of a screen whose view b.m.a.i, its host's manager,
 * puts into a container and which it resumes, pauses and tears down with the host. Fragments it
 * nests go to its own child manager, which follows this fragment's view.
 */
public class Fragment {
    /** Set by the manager: the host activity, the container and the view onCreateView gave. */
    public b.b.c.h mHost;
    public ViewGroup mContainer;
    public View mView;
    public boolean mResumed;
    b.m.a.i mChildFragments;

    public b.b.c.h getActivity() {
        return mHost;
    }

    public b.m.a.h getChildFragmentManager() {
        if (mChildFragments == null) {
            mChildFragments = new b.m.a.i(mHost);
        }
        return mChildFragments;
    }

    /** The view to show in container; null shows nothing. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
        mResumed = true;
        if (mChildFragments != null) {
            mChildFragments.dispatchResume();
        }
    }

    public void onPause() {
        if (mChildFragments != null) {
            mChildFragments.dispatchPause();
        }
        mResumed = false;
    }

    /** Called once the view has left its container. */
    public void onDestroyView() {
        if (mChildFragments != null) {
            mChildFragments.dispatchDestroy();
            mChildFragments = null;
        }
        mView = null;
        mContainer = null;
    }
}
