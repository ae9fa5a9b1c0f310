/*
 * Runs a search on every change of the search-bar text. It refilters the activity's list, then
 * replays the recycler's layout animation so the new rows animate in.
 */
package com.quanonia.quanonia.interview;

import com.arlib.floatingsearchview.FloatingSearchView;

class QueryChangeListener implements FloatingSearchView.OnQueryChangeListener {
    final InterviewActivity activity;

    QueryChangeListener(InterviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchTextChanged(String oldQuery, String newQuery) {

        activity.filterQuestions(newQuery);
        activity.recyclerView.scheduleLayoutAnimation();
    }
}
