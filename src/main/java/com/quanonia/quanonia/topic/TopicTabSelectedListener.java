/*
 * Keeps the activity's topicPager in step with the tabs by moving it to the selected tab's index;
 * unselect and reselect do nothing.
 */
package com.quanonia.quanonia.topic;

import android.support.design.widget.TabLayout;

class TopicTabSelectedListener implements TabLayout.OnTabSelectedListener
{
    final TopicActivity activity;

    TopicTabSelectedListener(TopicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.topicPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
