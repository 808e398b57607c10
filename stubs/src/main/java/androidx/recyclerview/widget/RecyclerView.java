package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for the AndroidX RecyclerView: creates and binds a holder for every item of its adapter
 * and lays them out in the columns of its layout manager (no scrolling, no recycling). Touches are
 * offered to the item touch listeners in p.
 */
public class RecyclerView extends ViewGroup {
    /** Item touch listeners, consulted on every touch. */
    public final ArrayList<o> p = new ArrayList<>();
    public final ChildHelper f = new ChildHelper();
    StaggeredGridLayoutManager layout;
    o active;

    public interface o {
        /** Sees a touch first; true takes the rest of the gesture (given to b). */
        boolean a(RecyclerView view, MotionEvent event);

        void b(RecyclerView view, MotionEvent event);

        void c(boolean disallowIntercept);
    }

    public class ChildHelper {
        public int e() {
            return getChildCount();
        }

        public View d(int index) {
            return getChildAt(index);
        }
    }

    public static class y {
        public final View itemView;
        int position = -1;

        y(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position of the item, -1 if none. */
        public int e() {
            return position;
        }
    }

    public abstract static class ViewHolder extends y {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    static class LayoutParams extends ViewGroup.LayoutParams {
        y holder;

        LayoutParams(ViewGroup.LayoutParams source) {
            super(source == null ? new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT) : source);
        }
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The holder of a child view, or null if the view is no item of a RecyclerView. */
    public static y I(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof LayoutParams ? ((LayoutParams) params).holder : null;
    }

    public void setLayoutManager(StaggeredGridLayoutManager layout) {
        this.layout = layout;
        requestLayout();
    }

    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            holder.position = i;
            LayoutParams params = new LayoutParams(holder.itemView.getLayoutParams());
            params.holder = holder;
            addView(holder.itemView, params);
        }
    }

    int columns() {
        return layout == null ? 1 : layout.spanCount;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int[] heights = new int[columns()];
        int columnWidth = width / heights.length;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                            child.getLayoutParams().height));
            int column = shortest(heights);
            heights[column] += child.getMeasuredHeight();
        }
        int tallest = 0;
        for (int height : heights) {
            tallest = Math.max(tallest, height);
        }
        setMeasuredDimension(width, resolveSize(tallest, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int[] heights = new int[columns()];
        int columnWidth = (r - l) / heights.length;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int column = shortest(heights);
            child.layout(column * columnWidth, heights[column], (column + 1) * columnWidth,
                    heights[column] + child.getMeasuredHeight());
            heights[column] += child.getMeasuredHeight();
        }
    }

    static int shortest(int[] heights) {
        int column = 0;
        for (int i = 1; i < heights.length; i++) {
            if (heights[i] < heights[column]) {
                column = i;
            }
        }
        return column;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            active = null;
        }
        return offer(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (active != null) {
            active.b(this, event);
        } else if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            offer(event);
        }
        return true;
    }

    boolean offer(MotionEvent event) {
        for (o listener : new ArrayList<>(p)) {
            if (listener.a(this, event)) {
                active = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (o listener : p) {
            listener.c(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
