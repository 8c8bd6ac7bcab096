/*
 * Supplies the three pages of an audit screen to a ViewPager2: details, staff and answers. Each
 * page fragment gets the same argument Bundle. When the adapter attaches to the pager's
 * RecyclerView, it registers a swipe interceptor both as a page-change callback and as an item
 * touch listener, plus a second page-change callback. Detaching removes all of them.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.audit3.AuditAnswerFragment;
import app.audit3.AuditDetailFragment;
import app.audit3.AuditStaffFragment;
import app.taldavo.ViewPagerSwipeInterceptor;

public class AuditPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {

    private Bundle arguments;

    private ViewPager2 viewPager;

    /**
     * The pager is kept so callbacks can be registered on it later, when the adapter attaches.
     */
    public AuditPagerAdapter(Fragment fragment, ViewPager2 viewPager, Bundle arguments) {
        super(fragment);

        this.viewPager = viewPager;
        this.arguments = arguments;
    }

    @Override
    public Fragment createFragment(int position) {

        Fragment fragment = null;

        // Position 0 is details, 1 staff and 2 answers. Any other position yields null, but
        // getItemCount keeps positions within 0 to 2. Every page shares the one arguments Bundle.
        switch (position) {
            case 0: {
                fragment = new AuditDetailFragment();
                fragment.setArguments(arguments);
                break;
            }
            case 1: {
                fragment = new AuditStaffFragment();
                fragment.setArguments(arguments);
                break;
            }
            case 2: {
                fragment = new AuditAnswerFragment();
                fragment.setArguments(arguments);
                break;
            }
        }

        return fragment;
    }

    private ViewPagerSwipeInterceptor pageChangeCallback;

    private ViewPager2.OnPageChangeCallback scrollCallback;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The interceptor gets the pager's internal RecyclerView, and it is registered twice: for
        // page changes and for touch events.
        pageChangeCallback = new ViewPagerSwipeInterceptor(recyclerView);

        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // This callback only defers to the default onPageScrolled.
        scrollCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        };
        viewPager.registerOnPageChangeCallback(scrollCallback);
        recyclerView.addOnItemTouchListener(pageChangeCallback);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Each registration is removed and its field nulled, so a second detach does nothing and a
        // later attach registers fresh instances.
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            recyclerView.removeOnItemTouchListener(pageChangeCallback);
            pageChangeCallback = null;
        }
        if (scrollCallback != null) {
            viewPager.unregisterOnPageChangeCallback(scrollCallback);
            scrollCallback = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // This must stay equal to the number of cases handled in createFragment.
        return 3;
    }
}
