package com.quanonia.quanonia.home;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * This class handles the swipe on the "Course List View" of the home screen which
 * starts a refresh of the list of courses. This is called from the
 * swipe refresh view of the course fragment.
 */
class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    
    private final CourseFragment2 fragment;

    SwipeRefreshListener(CourseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        
        // The flag is set before the task starts so the task can see that this refresh came from a
        // swipe.
        fragment.refreshMessageRequested = true;
        // RefreshListTask is an inner class, so it is built through the fragment instance.
        fragment
            .new RefreshListTask()
            .execute();
    }
}
