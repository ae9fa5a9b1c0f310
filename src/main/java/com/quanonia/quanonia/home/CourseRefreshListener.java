/*
 * Handles a swipe on the course list. It sets the fragment's refresh-message flag and starts a new
 * RefreshListTask on that fragment.
 */
package com.quanonia.quanonia.home;

import android.support.v4.widget.SwipeRefreshLayout;

class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final CourseFragment fragment;

    CourseRefreshListener(CourseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.showRefreshMessage = true;
        fragment.new RefreshListTask().execute();
    }
}
