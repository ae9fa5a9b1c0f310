package com.quanonia.quanonia.home;

import android.view.View;

import com.quanonia.quanonia.R;

/**
 * This class handles the counting of results from search operation performed on
 * the course list. This number is displayed below the search box and hidden
 * when the query is empty.
 */
class SearchCountUpdater implements Runnable {
    
    private final SearchQueryListener outer;
    private final String query;

    SearchCountUpdater(SearchQueryListener outer, String query) {
        this.outer = outer;
        this.query = query;
    }

    @Override
    public void run() {
        // An empty query hides the result count instead of showing a count for the full list.
        if(query.isEmpty())
            outer.fragment.searchResult.setVisibility(View.GONE);
        else
        {
            CourseAdapter2 adapter = (CourseAdapter2) 
                outer.fragment.recyclerView.getAdapter();

            // Count is read from the adapter's current list, which holds filtered results only
            // once publishResults has run; text is the label followed by the number.
            outer.fragment.searchResult.setText(outer.fragment
                    .getString(R.string.total_result_found) + adapter.getItems().size());
                    
            outer.fragment.searchResult.setVisibility(View.VISIBLE);
        }
    }
}
