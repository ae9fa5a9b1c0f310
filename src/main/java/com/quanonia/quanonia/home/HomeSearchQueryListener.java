/*
 * Connects the shared search view to the course list. Each text change runs the current
 * CourseAdapter's filter, while a submit only clears focus and calls e() on the search view.
 */
package com.quanonia.quanonia.home;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

class HomeSearchQueryListener implements MaterialSearchView.OnQueryTextListener {

    final CourseFragment courseFragment;

    HomeSearchQueryListener(CourseFragment courseFragment) {
        this.courseFragment = courseFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        courseFragment.searchView.clearFocus();
        courseFragment.searchView.e();

        // Returning true reports the submit as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        CourseAdapter courseAdapter = (CourseAdapter) courseFragment.courseList.getAdapter();
        // Null until the first refresh task sets an adapter, so typing before then filters
        // nothing.
        if (courseAdapter != null) {
            // Filter.filter publishes results asynchronously, so the result count is read once
            // they are published rather than right away.
            courseAdapter.getFilter().filter(newText,
                    count -> new InterviewResultCountRunnable(this, newText).run());
        }
        return true;
    }
}
