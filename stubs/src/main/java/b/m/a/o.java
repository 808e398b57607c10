package b.m.a;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the AndroidX fragment pager adapter: page e(position) of c() pages; the pager shows
 * a page's fragment through the manager.
 */
public abstract class o {
    final h manager;

    public o(h manager) {
        this.manager = manager;
    }

    public abstract Fragment e(int position);

    public abstract int c();

    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment page = e(position);
        manager.add(page, container);
        return page;
    }

    public void destroyItem(Fragment page) {
        manager.remove(page);
    }
}
