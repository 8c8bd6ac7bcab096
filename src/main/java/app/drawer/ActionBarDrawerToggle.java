package app.drawer;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * ActionBarDrawerToggle.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    
    // tag
    private static final String TAG = "ActionBarDrawerToggle";
    
    // the delegate
    private final Delegate delegate;
    
    // description for open
    private final int openDescriptionRes;
    // description for close
    private final int closeDescriptionRes;
    // boolean for the indicator
    private boolean indicatorEnabled = true;
    // boolean for the toggle
    boolean toggleEnabled = true;
    // the view.onclick listener for the navigation
    View.OnClickListener navigationClickListener;
    // the drawer layout
    private final DrawerLayout drawerLayout;
    // the arrow drawable
    private DrawerArrowDrawable arrowDrawable;
    // boolean to check if the warning shown
    private boolean warningShown = false;
    
    /**
     * Construct a new action bar drawer toggle.
     *
     * @param activity             The Activity hosting the drawer. Should implement {@link DelegateProvider} if a
     *                             valid Toolbar cannot be found.
     * @param drawerLayout         The DrawerLayout to link to the given Activity's ActionBar
     * @param toolbar              The toolbar to use if you have an independent Toolbar.
     * @param openDrawerContentDescRes A String resource to describe the "open drawer" action for accessibility
     * @param closeDrawerContentDescRes A String resource to describe the "close drawer" action for accessibility
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                                 Toolbar toolbar, int openDrawerContentDescRes,
                                 int closeDrawerContentDescRes) {
        // Argument order differs from the constructor it calls: toolbar comes before drawerLayout
        // there, and no slider is passed.
        this(activity, toolbar, drawerLayout, null, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
    
    /**
     * Delegate choice order: a non-null toolbar wins, then an Activity implementing
     * DelegateProvider, otherwise the Activity's own ActionBar.
     */
    ActionBarDrawerToggle(Activity activity, Toolbar toolbar, DrawerLayout drawerLayout,
                          DrawerArrowDrawable slider, int openDrawerContentDescRes,
                          int closeDrawerContentDescRes) {
        if (toolbar != null) {
            delegate = new ToolbarDelegate(toolbar);
            // While the toggle is enabled, clicks go to toggle(). Otherwise they go to
            // navigationClickListener, and are dropped if that is null.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toggleEnabled) {
                        toggle();
                    } else if (navigationClickListener != null) {
                        navigationClickListener.onClick(v);
                    }
                }
            });
        } else if (activity instanceof DelegateProvider) {
            delegate = ((DelegateProvider) activity).getDelegate();
        } else {
            delegate = new ActivityDelegate(activity);
        }
        this.drawerLayout = drawerLayout;
        this.openDescriptionRes = openDrawerContentDescRes;
        this.closeDescriptionRes = closeDrawerContentDescRes;
        // A null slider is replaced by a new instance built from the delegate's themed context, so
        // the delegate must be assigned before this point.
        if (slider == null) {
            arrowDrawable = new DrawerArrowDrawable(delegate.getThemedContext());
        } else {
            arrowDrawable = slider;
        }
        getThemeUpIndicator();
    }
    
    /**
     * Synchronize the state of the drawer indicator with the current state of the linked DrawerLayout.
     */
    public void syncState() {
        // The position is set before the indicator. The description comes from the same
        // isDrawerOpen check: close text when it is true, open text otherwise.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            setPosition(1);
        } else {
            setPosition(0);
        }
        if (toggleEnabled) {
            setActionBarUpIndicator(arrowDrawable, drawerLayout.isDrawerOpen(GravityCompat.START) ?
                                                           closeDescriptionRes : openDescriptionRes);
        }
    }
    
    /**
     * The setVerticalMirror call happens only at the exact end values 1 and 0. Positions in
     * between leave that state as it was and update only setProgress.
     */
    private void setPosition(float position) {
        if (position == 1f) {
            arrowDrawable.setVerticalMirror(true);
        } else if (position == 0f) {
            arrowDrawable.setVerticalMirror(false);
        }
        arrowDrawable.setProgress(position);
    }
    
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (indicatorEnabled) {
            // Clamps slideOffset to 0..1: -0.2 becomes 0 and 1.3 becomes 1. With the indicator
            // disabled, the position stays at 0.
            setPosition(Math.min(1f, Math.max(0, slideOffset)));
        } else {
            setPosition(0);
        }
    }
    
    @Override
    public void onDrawerOpened(View drawerView) {
        // onDrawerOpened and onDrawerClosed set the same end positions and descriptions that
        // syncState picks, so both paths leave the indicator in agreement. The description
        // changes only while the toggle is enabled.
        setPosition(1);
        if (toggleEnabled) setActionBarDescription(closeDescriptionRes);
    }
    
    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0);
        if (toggleEnabled) setActionBarDescription(openDescriptionRes);
    }
    
    @Override
    public void onDrawerStateChanged(int newState) {
    }
    
    /*
     * Delegates the drawer indicator actions to a Toolbar or to an Activity's ActionBar.
     */
    public interface Delegate {
        Drawable getThemeUpIndicator();
        
        /*
         * Provide access to the current Context.
         */
        Context getThemedContext();
        
        /*
         * Return true if the navigation icon is visible (is bound to a valid Toolbar nav button or the ActionBar is
         * enabled and set to display the "Home as Up" layout).
         */
        boolean isNavigationVisible();
        
        void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);
        
        void setActionBarDescription(int contentDescRes);
    }
    
    /*
     * Allows an Activity to provide a concrete Delegate instance.
     */
    public interface DelegateProvider {
        /*
         * Implement this method in your Activity to return a concrete Delegate instance.
         */
        Delegate getDelegate();
    }
    
    /*
     * Implementation of ActionBarDrawerToggle.Delegate for an Activity that provides a Toolbar as navigation widget.
     */
    static class ToolbarDelegate implements Delegate {
        final Toolbar toolbar;
        final Drawable navigationIcon;
        final CharSequence navigationDescription;
        
        /**
         * Captures the toolbar's icon and description at construction. getThemeUpIndicator returns
         * this icon, and a zero description resource restores this description.
         */
        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
            navigationIcon = toolbar.getNavigationIcon();
            navigationDescription = toolbar.getNavigationContentDescription();
        }
    
        @Override
        public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            setActionBarDescription(contentDescRes);
        }
    
        @Override
        public Drawable getThemeUpIndicator() {
            return navigationIcon;
        }
    
        @Override
        public void setActionBarDescription(int contentDescRes) {
            // 0 is never a valid resource id, so it restores the description captured at
            // construction.
            if (contentDescRes == 0) {
                toolbar.setNavigationContentDescription(navigationDescription);
            }
            else {
                toolbar.setNavigationContentDescription(contentDescRes);
            }
        }
    
        @Override
        public Context getThemedContext() {
            return toolbar.getContext();
        }
    
        /**
         * A toolbar nav button always counts as visible, so the warning in setActionBarUpIndicator
         * never fires for this delegate.
         */
        @Override
        public boolean isNavigationVisible() {
            return true;
        }
    }
    
    /*
     * Implementation of the {@link Delegate} interface for an {@link Activity} that provides its own ActionBar. This
     * implementation handles API differences between API level 18+ and older versions.
     */
    private static class ActivityDelegate implements Delegate {
        
        private final Activity activity;
        private DrawerHelper.DrawerIconState upIndicatorDrawable;
        
        ActivityDelegate(Activity activity) {
            this.activity = activity;
        }
        
        @Override
        public void setActionBarUpIndicator(Drawable drawable, int contentDescRes) {
            ActionBar actionBar = activity.getActionBar();
            // Does nothing when the Activity has no ActionBar.
            if (actionBar != null) {
                // ActionBar gained setHomeAsUpIndicator and setHomeActionContentDescription in API
                // 18; older versions go through DrawerHelper.
                if (Build.VERSION.SDK_INT >= 18) {
                    actionBar.setHomeAsUpIndicator(drawable);
                    actionBar.setHomeActionContentDescription(contentDescRes);
                } else {
                    // Show-home is on during the helper call and off after it. The returned state
                    // is kept for later description updates.
                    actionBar.setDisplayShowHomeEnabled(true);
                    upIndicatorDrawable = DrawerHelper.setActionBarUpIndicator(activity, drawable, contentDescRes);
                    actionBar.setDisplayShowHomeEnabled(false);
                }
            }
        }
        
        @Override
        public boolean isNavigationVisible() {
            final android.app.ActionBar actionBar = activity.getActionBar();
            // True only when the ActionBar exists and DISPLAY_HOME_AS_UP is set in its display
            // options bitmask.
            return actionBar != null && (actionBar.getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0;
        }
        
        @Override
        public Drawable getThemeUpIndicator() {
            if (Build.VERSION.SDK_INT >= 18) {
                // If we're running on Android 4.3+ we'll retrieve the upIndicator from the action bar theme
                final TypedArray a = getThemedContext().obtainStyledAttributes(null,
                        new int[]
                                {
                                        android.R.attr.homeAsUpIndicator
                                        },
                        android.R.attr.actionBarStyle, 0);
                // Index 0 is the only requested attribute. The result is null if the theme leaves
                // it unset. The array is recycled before returning.
                final Drawable result = a.getDrawable(0);
                a.recycle();
                return result;
            } else {
                return DrawerHelper.getThemeUpIndicator(activity);
            }
        }
        
        @Override
        public void setActionBarDescription(int contentDescRes) {
            if (Build.VERSION.SDK_INT >= 18) {
                final android.app.ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBar.setHomeActionContentDescription(contentDescRes);
                }
            } else {
                // Passes the state from the last indicator call and stores its replacement. That
                // state is null if setActionBarUpIndicator has not run yet.
                upIndicatorDrawable = DrawerHelper.updateUpIndicatorState(upIndicatorDrawable, activity,
                                                                 contentDescRes);
            }
        }
        
        @Override
        public Context getThemedContext() {
            final android.app.ActionBar actionBar = activity.getActionBar();
            // Falls back to the Activity itself when there is no ActionBar.
            if (actionBar != null) {
                return actionBar.getThemedContext();
            } else {
                return activity;
            }
        }
    }
    
    Drawable getThemeUpIndicator() {
        return delegate.getThemeUpIndicator();
    }
    
    void setActionBarDescription(int contentDescRes) {
        delegate.setActionBarDescription(contentDescRes);
    }
    
    void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        // Warns at most once per toggle instance, then applies the indicator whether or not
        // navigation is visible.
        if (!warningShown && !delegate.isNavigationVisible()) {
            Log.w(TAG, "DrawerToggle may not show up because NavigationIcon" +
                               " is not visible. You may need to call" +
                               " actionbar.setDisplayHomeAsUpEnabled(true);");
            warningShown = true;
        }
        delegate.setActionBarUpIndicator(upDrawable, contentDescRes);
    }
    
    void toggle() {
        // The lock mode is read once for both tests. When isDrawerVisible is true but the drawer
        // is LOCKED_OPEN, control falls to the second branch and openDrawer is called.
        // LOCKED_CLOSED is the only mode that blocks openDrawer.
        final int drawerLockMode = drawerLayout.getDrawerLockMode(GravityCompat.START);
        if (drawerLayout.isDrawerVisible(GravityCompat.START) &&
                    (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else if (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
