package com.quanonia.quanonia.home;

import android.support.design.widget.TabLayout;

/**
 * This class handles the event when a Tab from TabLayout is selected. It performs some
 * cleaning of UI of search box and switches the pager to the selected tab.
 */
class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final HomeActivity activity;

    HomeTabSelectedListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Only selection needs handling; the other tab callbacks are left empty.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        
        // Keeps the pager on the selected tab's index, then calls e() on the search view and
        // clears its focus.
        activity.viewPager.setCurrentItem(tab.getPosition());
        activity.searchView.e();
        activity.searchView.clearFocus();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        
    }
}
