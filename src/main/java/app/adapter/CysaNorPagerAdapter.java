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

/**
 * Pager with five flight-watch tabs (services, load, message, BCI, comment), each gated by its own
 * permission.
 */
public class CysaNorPagerAdapter extends FragmentStateAdapter
{
    private static final String LOG_TAG = "k";

    private ViewPagerSwipeInterceptor pageCallback;

    private Bundle args;

    private ViewPager2 pager;

    public CysaNorPagerAdapter(Fragment fragment, ViewPager2 pager, Bundle args) {
        super(fragment);
        this.args = args;
        this.pager = pager;
    }

    @Override
    public Fragment createFragment(int position)
    {
        Fragment fragment = null;
        // Positions 0 to 4 map to tabs. Any other position returns null, so getItemCount must stay
        // in step with these cases.
        switch (position)
        {
            case 0:
                try {
                    // Without the permission, a FallbackItemFragment is shown in place of the tab,
                    // named through the "fragmentName" key.
                    if(AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_SERVICE", "FLIGHTWATCHAPP", "CYSANOR"))
                        fragment = new FlightServiceFragment();
                    else {
                        // args is the single Bundle passed to the constructor and shared by every
                        // page, so this key stays set for pages created later.
                        args.putString("fragmentName", "CysaNor Service item");
                        fragment = new FallbackItemFragment();
                        fragment.setArguments(args);
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                }
                fragment.setArguments(args);
                break;
            case 1:
                try {
                    if(AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_LDM", "FLIGHTWATCHAPP", "CYSANOR"))
                        fragment = new FlightLoadFragment();
                    else {
                        args.putString("fragmentName", "CysaNor Load item");
                        fragment = new FallbackItemFragment();
                        fragment.setArguments(args);
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                }
                fragment.setArguments(args);
                break;
            case 2:
                try {
                    if(AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_MESSAGE", "FLIGHTWATCHAPP", "CYSANOR"))
                        fragment = new FlightDetailFragment();
                    else {
                        args.putString("fragmentName", "CysaNor Message item");
                        fragment = new FallbackItemFragment();
                        fragment.setArguments(args);
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                }
                fragment.setArguments(args);
                break;
            case 3:
                try {
                    if(AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_BCI", "FLIGHTWATCHAPP", "CYSANOR"))
                        fragment = new FlightBciFragment();
                    else {
                        args.putString("fragmentName", "CysaNor Bci item");
                        fragment = new FallbackItemFragment();
                        fragment.setArguments(args);
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                }
                fragment.setArguments(args);
                break;
            case 4:
                try {
                    if(AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_COMMENT", "FLIGHTWATCHAPP", "CYSANOR"))
                        fragment = new FlightCommentFragment();
                    else {
                        args.putString("fragmentName", "CysaNor Comment item");
                        fragment = new FallbackItemFragment();
                        fragment.setArguments(args);
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                }
                fragment.setArguments(args);
                break;
        }
        return fragment;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        pageCallback = new ViewPagerSwipeInterceptor(recyclerView);
        pager.registerOnPageChangeCallback(pageCallback);
        recyclerView.addOnItemTouchListener(pageCallback);
    }

    @Override
    public int getItemCount() {
        // Fixed page count; it must match the cases in createFragment.
        return 5;
    }
}
