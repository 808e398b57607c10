/*
 * Turns touches on a RecyclerView into item clicks. onInterceptTouchEvent finds the child under
 * the touch point and asks a gesture detector whether the event completes a single tap. If it
 * does, it calls the listener with that child and its position. It always returns false, so it
 * never consumes events and scrolling and the children's own touch handling carry on.
 */
package evtetra.berdetailca.llhistory.model;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click Listener on RecyclerView items
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector mGestureDetector;
    private OnItemClickListener mListener;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        // onSingleTapUp returns true, so onTouchEvent reports true only when a tap ends and down
        // or move events never fire a click.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        View childView = null;
        // find the topmost child under the touch point
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            View child = view.getChildAt(i);
            float translationX = child.getTranslationX();
            float translationY = child.getTranslationY();
            // The bounds include the child's translation, so shifted or animating items are hit
            // where they are drawn; for example, with left 0, right 100 and translationX 20, x
            // from 20 to 120 matches.
            if (x >= child.getLeft() + translationX && x <= child.getRight() + translationX
                    && y >= child.getTop() + translationY && y <= child.getBottom() + translationY) {
                childView = child;
                break;
            }
        }
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            RecyclerView.ViewHolder holder = view.getChildViewHolder(childView);
            // The position is -1 when getChildViewHolder gives no holder for the child.
            mListener.onItemClick(childView, holder != null ? holder.getBindingAdapterPosition() : -1);
        }
        return false;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
