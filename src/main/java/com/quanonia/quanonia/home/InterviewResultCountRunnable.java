/*
 * Updates the course fragment's result text after a search has run. An empty query hides it; any
 * other query shows the total_result_found string followed by the number of items the
 * CourseAdapter on courseList holds.
 */
package com.quanonia.quanonia.home;

import android.view.View;

import com.quanonia.quanonia.R;

class InterviewResultCountRunnable implements Runnable
{
    final String query;
    final HomeSearchQueryListener listener;

    InterviewResultCountRunnable(HomeSearchQueryListener listener ,String query)
    {
        this.listener = listener;
        this.query = query;
    }

    public void run()
    {
        if (query.isEmpty())
        {
            listener.courseFragment.searchResultText.setVisibility(View.GONE);
        }
        else
        {
            // The count comes from the adapter currently set on courseList, so it reflects that
            // adapter's items at the moment this runs.
            CourseAdapter adapter = (CourseAdapter) listener.courseFragment.courseList.getAdapter();
            listener.courseFragment.searchResultText.setText(listener.courseFragment.getString(R.string.total_result_found) + adapter.getItems().size());
            listener.courseFragment.searchResultText.setVisibility(View.VISIBLE);
        }
    }

}
