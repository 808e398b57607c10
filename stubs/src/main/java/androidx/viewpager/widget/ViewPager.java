package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the AndroidX ViewPager: shows the fragment of the current page of its adapter
 * inside itself (no swiping; pages change through setCurrentItem).
 */
public class ViewPager extends FrameLayout {
    b.m.a.o adapter;
    int current;
    Fragment page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(b.m.a.o adapter) {
        if (page != null) {
            this.adapter.destroyItem(page);
            page = null;
        }
        this.adapter = adapter;
        current = 0;
        setCurrentItem(0);
    }

    public b.m.a.o getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Shows page item, kept within the adapter's pages. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.c() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.c() - 1));
        if (page != null && item == current) {
            return;
        }
        if (page != null) {
            adapter.destroyItem(page);
        }
        current = item;
        page = adapter.instantiateItem(this, item);
    }
}
