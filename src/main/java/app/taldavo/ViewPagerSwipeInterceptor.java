package app.taldavo;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Records the drag direction of touches on recyclerView without consuming them; when onPageScrollStateChanged sees the
 * state change from idle to dragging, that direction is compared with the layout manager's flags.
 */
public class ViewPagerSwipeInterceptor extends ViewPager2.OnPageChangeCallback implements RecyclerView.OnItemTouchListener {

    /**
     * The recycler view to wait for the touch events
     */
    private RecyclerView recyclerView;

    /**
     * Pointer identifier
     */
    private int pointerId = -1;

    /**
     * Down event X position
     */
    private int downX = 0;

    /**
     * Down event y position
     */
    private int downY = 0;

    /**
     * X distance from the down position
     */
    private int deltaX = 0;

    /**
     * Y distance from the down position
     */
    private int deltaY = 0;

    /**
     * Pager scroll state
     */
    private int scrollState;


    public ViewPagerSwipeInterceptor(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.scrollState = RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * Processes the given motion event and updates the <code>deltaX</code> and the
     * <code>deltaY</code> fields
     *
     * @param motionEvent the motion event
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        final int action = motionEvent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only this pointer's moves are measured until another finger goes down.
                pointerId = motionEvent.getPointerId(0);
                // coordinates are rounded to the nearest pixel
                downX = (int) (motionEvent.getX() + 0.5f);
                downY = (int) (motionEvent.getY() + 0.5f);
                break;
            // A second finger becomes the tracked pointer and resets the origin, so deltas are
            // measured from where it touched.
            case MotionEvent.ACTION_POINTER_DOWN:
                int index = motionEvent.getActionIndex();
                downX = (int) (motionEvent.getX(index) + 0.5f);
                downY = (int) (motionEvent.getY(index) + 0.5f);
                pointerId = motionEvent.getPointerId(index);
                break;

            case MotionEvent.ACTION_MOVE:
                // Returns -1 once the tracked pointer has lifted; the deltas then keep their last
                // values.
                int activePointerIndex = motionEvent.findPointerIndex(pointerId);

                // do nothing in this case
                if (activePointerIndex < 0 || scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    break;
                }

                final int x = (int) (motionEvent.getX(activePointerIndex) + 0.5f);
                final int y = (int) (motionEvent.getY(activePointerIndex) + 0.5f);

                // Deltas stop changing while dragging, so they describe the movement that led to
                // the drag. Down at (100,200) and moved to (130,205) gives deltaX 30, deltaY 5.
                deltaX = x - downX;
                deltaY = y - downY;

                break;
        }

        // the touch events are never intercepted
        return false;
    }


    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}


    @Override
    public void onPageScrollStateChanged(int newState) {

        // The previous state is kept so only the idle-to-dragging transition triggers the check.
        int oldState = scrollState;
        scrollState = newState;

        if (recyclerView != null && oldState == RecyclerView.SCROLL_STATE_IDLE && scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            boolean canScrollHorizontal = lm.canScrollHorizontally();
            boolean canScrollVertical = lm.canScrollVertically();

            // Both flags equal gives no single axis to compare the gesture against, so nothing is
            // done.
            if (canScrollHorizontal == canScrollVertical) {
                return;
            }

            // True when the gesture runs mostly across the flagged axis; ties never count. With
            // canScrollHorizontal, deltaX 10 and deltaY 40 give true.
            boolean classReasonToStop =
                    (canScrollHorizontal && Math.abs(deltaY) > Math.abs(deltaX))
                            ||
                            (canScrollVertical && Math.abs(deltaX) > Math.abs(deltaY));

            if (classReasonToStop) {
                // this stops the scroll
                recyclerView.stopScroll();
            }
        }
    }
}
