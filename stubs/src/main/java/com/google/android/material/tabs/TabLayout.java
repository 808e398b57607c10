package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Stand-in for the Material TabLayout: a row of equal tabs, one per page of a pager, with a line
 * under the selected one. A tapped tab is told to the listeners in F.
 */
public class TabLayout extends LinearLayout {
    /** Listeners told when a tab is tapped. */
    public final ArrayList<c_2> F = new ArrayList<>();
    final ArrayList<f> tabs = new ArrayList<>();
    final Paint indicator = new Paint();
    int selected = -1;

    public interface c_2 {
        /** The tab lost the selection. */
        void a(f tab);

        /** The selected tab was tapped again. */
        void b(f tab);

        /** The tab became selected. */
        void c(f tab);
    }

    public static class f {
        /** Custom view, shown by b(). */
        public View e;
        /** Position of the tab. */
        public int d;
        FrameLayout view;

        public void b() {
            view.removeAllViews();
            if (e != null) {
                view.addView(e, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicator.setColor(color);
        invalidate();
    }

    /** Makes one tab per page of the pager's adapter and selects the pager's current page. */
    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        tabs.clear();
        selected = -1;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final f tab = new f();
            tab.d = i;
            tab.view = new FrameLayout(getContext());
            tab.view.setOnClickListener(v -> select(tab));
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        selected = pager.getCurrentItem();
        if (h(selected) != null) {
            h(selected).view.setSelected(true);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public f h(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    void select(f tab) {
        f old = h(selected);
        selected = tab.d;
        if (old != null) {
            old.view.setSelected(false);
        }
        tab.view.setSelected(true);
        invalidate();
        for (c_2 listener : new ArrayList<>(F)) {
            if (old == tab) {
                listener.b(tab);
            } else {
                if (old != null) {
                    listener.a(old);
                }
                listener.c(tab);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        f tab = h(selected);
        if (tab != null) {
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.view.getLeft(), getHeight() - height, tab.view.getRight(), getHeight(), indicator);
        }
    }
}
