/*
 * Turns a horizontal fling on the view this listener is attached to into a call to onSwipeLeft or
 * onSwipeRight, which do nothing here and are meant to be overridden. onTouch passes every event
 * to a GestureDetector. The detector's listener measures the fling and picks a side.
 */
package app.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal fling on a view into onSwipeLeft or onSwipeRight.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        // onDown returns true, so ACTION_DOWN is reported as handled and the view keeps receiving
        // the rest of the gesture; without it, onFling would never fire.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                float distanceX = end.getX() - start.getX();
                // The move must be more horizontal than vertical, longer than SWIPE_DISTANCE and
                // faster than SWIPE_VELOCITY; e.g. start (50,200), end (260,230) gives distanceX
                // 210 over 30, so a quick fling calls onSwipeRight.
                if (Math.abs(distanceX) > Math.abs(end.getY() - start.getY())
                        && Math.abs(distanceX) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                    if (distanceX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    return true;
                }
                // Returning false leaves vertical, short or slow flings unhandled.
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
