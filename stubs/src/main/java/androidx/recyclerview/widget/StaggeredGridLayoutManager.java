package androidx.recyclerview.widget;

/**
 * Stand-in for the AndroidX StaggeredGridLayoutManager: has a RecyclerView lay its items out in
 * spanCount columns, each item going to the shortest column.
 */
public class StaggeredGridLayoutManager {
    public static final int VERTICAL = 1;
    final int spanCount;

    /** Only the vertical orientation is laid out. */
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
    }
}
