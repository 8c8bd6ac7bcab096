/*
 * Abstract base for an object that handles a title, a home/up indicator, a drawer indicator,
 * action modes and key input. Subclasses must supply the abstract members. The optional hooks do
 * nothing, or return false or null, until overridden. It also declares a tab description type, a
 * visibility callback interface, and margin layout params that carry a gravity value.
 */
package app.drawer;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.R;
import androidx.appcompat.view.ActionMode;

public abstract class DrawerToggleDelegate {

    public abstract int getThemeResId();

    public abstract Context getThemedContext();

    public abstract void setTitleResource(int resId);

    public abstract boolean hasNavigationIcon();

    public abstract void setHomeAsUpIndicator(Drawable drawable);

    public abstract void setDisplayHomeEnabled(boolean disab);

    public abstract void setTitle(CharSequence ti);

    public abstract void setDrawerIndicatorShowing(boolean showing);

    /**
     * Returns false whatever setDrawerIndicatorShowing was given, unless a subclass overrides
     * both.
     */
    public boolean isDrawerIndicatorShowing() {
        return false;
    }

    /**
     * A null result means no action mode was started.
     */
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return null;
    }

    public boolean hasExpandedActionView() {
        return false;
    }

    public boolean openMenu() {
        return false;
    }

    public abstract void setHomeAsUpEnabled(boolean enAs);

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Package-private, so only code in app.drawer can call or override it.
     */
    void onDestroy() {
    }

    public boolean onKeyDown(KeyEvent event) {
        return false;
    }

    /**
     * Unlike onKeyDown, which defaults to false, every subclass must decide shortcut handling.
     */
    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    @Deprecated
    public static abstract class TabInfo {
        public abstract CharSequence getTitle();

        public abstract CharSequence getContentDescription();

        public abstract Drawable getIcon();

        public abstract View getCustomView();

        public abstract void select();
    }

    public interface DrawerListener {
        void onVisibilityChanged(boolean isClosed);
    }

    public static class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;

        public DrawerLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            // Reads android:layout_gravity from the ActionBarLayout styleable. When the attribute
            // is absent, gravity stays NO_GRAVITY; the TypedArray is recycled once the value is
            // read.
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
            this.gravity = a.getInt(R.styleable.ActionBarLayout_android_layout_gravity, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public DrawerLayoutParams(int width, int height) {
            super(width, height);
            // Size-only construction defaults to START | CENTER_VERTICAL rather than NO_GRAVITY.
            this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        public DrawerLayoutParams(DrawerLayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }
		
		/**
		 * A generic source has no gravity, so the field initializer NO_GRAVITY is kept.
		 */
		public DrawerLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
