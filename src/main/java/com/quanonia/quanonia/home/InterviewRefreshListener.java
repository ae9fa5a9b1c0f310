/*
 * Handles a swipe on the interview list. It asks for the "Refresh Completed" message and then
 * starts a new RefreshListTask on the fragment.
 */
package com.quanonia.quanonia.home;

import android.support.v4.widget.SwipeRefreshLayout;

class InterviewRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final InterviewFragment fragment;

    InterviewRefreshListener(InterviewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.refreshMessageRequested = true;
        fragment.new RefreshListTask().execute();
    }
}
