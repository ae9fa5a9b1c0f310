/*
 * Updates the result-count text after a search filter has run. An empty query hides the text; any
 * other query shows the total_result_found string followed by the number of items in the current
 * InterviewAdapter.
 */
package com.quanonia.quanonia.home;

import android.view.View;

import com.quanonia.quanonia.R;

class CourseResultCountRunnable implements Runnable
{
    final String query;
    final InterviewSearchListener listener;

    CourseResultCountRunnable(InterviewSearchListener listener , String query)
    {
        this.listener = listener;
        this.query = query;
    }

    public void run()
    {
        if (query.isEmpty())
        {
            listener.fragment.searchResult.setVisibility(View.GONE);
        }
        else
        {
            // Example: if three items are left after filtering, the text is that string with 3
            // appended.
            InterviewAdapter adapter = (InterviewAdapter) listener.fragment.recyclerView.getAdapter();
            listener.fragment.searchResult.setText(listener.fragment.getString(R.string.total_result_found) + adapter.getItems().size());
            listener.fragment.searchResult.setVisibility(View.VISIBLE);
        }
    }

}
