/*
 * Supplies the topic screen's pages: position 0 is the tutorials fragment and position 1 the
 * examples fragment, with the page count taken from the constructor.
 */
package com.quanonia.quanonia.topic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class TopicPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    int pageCount;

    public TopicPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TutorialsFragment();

            case 1:
                return new ExamplesFragment();

            // Any other position returns null, so pageCount must stay at 2 or below.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
