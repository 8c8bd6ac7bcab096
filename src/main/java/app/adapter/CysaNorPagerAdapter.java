/*
 * Builds five pager pages, each guarded by a permission check on the current user against the same
 * two scope strings. A page the user may see is created as its own fragment and gets the shared
 * args bundle. A denied or failing check gives a FallbackItemFragment that carries a copy of args
 * plus a page name. While the adapter is attached to the pager's RecyclerView, one swipe
 * interceptor is registered on both the pager and the RecyclerView, and detaching removes it from
 * both.
 */
package app.adapter;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.torratia.j_imsmobile.application.AppHolder;

import app.flightservice.FlightBciFragment;
import app.flightservice.FlightCommentFragment;
import app.flightservice.FlightDetailFragment;
import app.flightservice.FlightLoadFragment;
import app.flightservice.FlightServiceFragment;
import app.cysanor.FallbackItemFragment;
import app.taldavo.ViewPagerSwipeInterceptor;

public class CysaNorPagerAdapter extends FragmentStateAdapter
{
    private static final String LOG_TAG = "k";

    /**
     * Created in onAttachedToRecyclerView and cleared on detach, so it is null whenever the
     * adapter is not attached; the detach guard relies on this.
     */
    private ViewPagerSwipeInterceptor pageCallback;

    /**
     * Handed as is to every permitted page, while fallback pages get a copy of it instead; it may
     * be null, which newFallbackFragment handles.
     */
    private Bundle args;

    /**
     * Pager that the swipe interceptor is registered on; it is kept so the same callback can be
     * unregistered on detach.
     */
    private ViewPager2 pager;

    public CysaNorPagerAdapter(Fragment fragment, ViewPager2 pager, Bundle args) {
        super(fragment);
        this.args = args;
        this.pager = pager;
    }

    /**
     * Positions 0 to 4 give the service, load, message, BCI and comment pages, each behind its own
     * permission name. A denied check, or any exception from the lookup such as a missing current
     * user, gives a fallback labelled for that position. A position outside 0 to 4 matches no case
     * and returns null; getItemCount keeps positions inside that range.
     */
    @Override
    public Fragment createFragment(int position)
    {
        Fragment fragment = null;
        switch (position)
        {
            case 0:
                try {
                    if(AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_SERVICE", "FLIGHTWATCHAPP", "CYSANOR"))
                        fragment = new FlightServiceFragment();
                    else {
                        // Each fallback page gets its own copy of args, so the name set here
                        // does not reach other pages.
                        fragment = newFallbackFragment("CysaNor Service item");
                    }
                } catch (Exception e) {
                    // The failure is logged and turned into the fallback page, so a failing
                    // permission lookup still yields a page for this position.
                    Log.e(LOG_TAG, e.getMessage(), e);
                    fragment = newFallbackFragment("CysaNor Service item");
                }
                // Only real pages get the shared args here; the fallback already holds its own
                // copy with fragmentName set, and this call would replace it.
                if (!(fragment instanceof FallbackItemFragment))
                    fragment.setArguments(args);
                break;
            case 1:
                try {
                    if(AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_LDM", "FLIGHTWATCHAPP", "CYSANOR"))
                        fragment = new FlightLoadFragment();
                    else {
                        fragment = newFallbackFragment("CysaNor Load item");
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                    fragment = newFallbackFragment("CysaNor Load item");
                }
                if (!(fragment instanceof FallbackItemFragment))
                    fragment.setArguments(args);
                break;
            case 2:
                try {
                    if(AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_MESSAGE", "FLIGHTWATCHAPP", "CYSANOR"))
                        fragment = new FlightDetailFragment();
                    else {
                        fragment = newFallbackFragment("CysaNor Message item");
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                    fragment = newFallbackFragment("CysaNor Message item");
                }
                if (!(fragment instanceof FallbackItemFragment))
                    fragment.setArguments(args);
                break;
            case 3:
                try {
                    if(AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_BCI", "FLIGHTWATCHAPP", "CYSANOR"))
                        fragment = new FlightBciFragment();
                    else {
                        fragment = newFallbackFragment("CysaNor Bci item");
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                    fragment = newFallbackFragment("CysaNor Bci item");
                }
                if (!(fragment instanceof FallbackItemFragment))
                    fragment.setArguments(args);
                break;
            case 4:
                try {
                    if(AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_COMMENT", "FLIGHTWATCHAPP", "CYSANOR"))
                        fragment = new FlightCommentFragment();
                    else {
                        fragment = newFallbackFragment("CysaNor Comment item");
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                    fragment = newFallbackFragment("CysaNor Comment item");
                }
                if (!(fragment instanceof FallbackItemFragment))
                    fragment.setArguments(args);
                break;
        }
        return fragment;
    }

    /**
     * Copies args when present, so putString changes only this page's bundle; with null args the
     * page gets a bundle holding only fragmentName. Example: a denied check at position 1 gives
     * fragmentName "CysaNor Load item".
     */
    private Fragment newFallbackFragment(String name) {
        Bundle fallbackArgs = args != null ? new Bundle(args) : new Bundle();
        fallbackArgs.putString("fragmentName", name);
        Fragment fallback = new FallbackItemFragment();
        fallback.setArguments(fallbackArgs);
        return fallback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A new interceptor is made on each attach. It serves both as the page-change callback on
        // the pager and as a touch listener on the inner RecyclerView, so detaching must undo both
        // registrations.
        pageCallback = new ViewPagerSwipeInterceptor(recyclerView);
        pager.registerOnPageChangeCallback(pageCallback);
        recyclerView.addOnItemTouchListener(pageCallback);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The null check makes a detach without a prior attach do nothing; clearing the field
        // afterwards marks the adapter as detached again.
        if (pageCallback != null) {
            pager.unregisterOnPageChangeCallback(pageCallback);
            recyclerView.removeOnItemTouchListener(pageCallback);
            pageCallback = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Must match the cases in createFragment; a count above five without a new case would make
        // createFragment return null for the extra position.
        return 5;
    }
}
