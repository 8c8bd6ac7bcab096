package app.drawer;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The up indicator for an ActionBar that has no setter for it (before API 18): the image view
 * beside the home view is changed directly.
 */
final class DrawerHelper {
    private static final String TAG = "DrawerHelper";

    static Drawable getThemeUpIndicator(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
        Drawable result = a.getDrawable(0);
        a.recycle();
        return result;
    }

    static DrawerIconState setActionBarUpIndicator(Activity activity, Drawable drawable, int contentDescRes) {
        DrawerIconState state = new DrawerIconState(activity);
        if (state.upIndicatorView != null) {
            state.upIndicatorView.setImageDrawable(drawable);
        } else {
            Log.w(TAG, "Couldn't set home-as-up indicator");
        }
        return state;
    }

    /**
     * Without the API 18 setter the description cannot be changed; the state is kept, or found
     * when there is none yet.
     */
    static DrawerIconState updateUpIndicatorState(DrawerIconState state, Activity activity, int contentDescRes) {
        return state != null ? state : new DrawerIconState(activity);
    }

    static class DrawerIconState {
        ImageView upIndicatorView;

        DrawerIconState(Activity activity) {
            View home = activity.findViewById(android.R.id.home);
            if (home == null || !(home.getParent() instanceof ViewGroup)) {
                return;
            }
            ViewGroup parent = (ViewGroup) home.getParent();
            if (parent.getChildCount() != 2) {
                return;
            }
            View first = parent.getChildAt(0);
            View up = first.getId() == android.R.id.home ? parent.getChildAt(1) : first;
            if (up instanceof ImageView) {
                upIndicatorView = (ImageView) up;
            }
        }
    }
}
