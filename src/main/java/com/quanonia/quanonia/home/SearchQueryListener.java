package com.quanonia.quanonia.home;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * This class handles the search given to search view in the home activity. This
 * applies search to the "Course List View" on the "Courses" Fragment.
 */
class SearchQueryListener implements MaterialSearchView.OnQueryTextListener {
    
    final CourseFragment2 fragment;

    SearchQueryListener(CourseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submitting only clears focus and calls e(); the filtering was already done as the text
        // changed.
        fragment.searchView.clearFocus();
        fragment.searchView.e();
        return true;
    }
    
    @Override
    public boolean onQueryTextChange(String newText) {
        CourseAdapter2 adapter = (CourseAdapter2) 
            fragment.recyclerView.getAdapter();
        
        // Null before the list is set up; then nothing is filtered or counted.
        if(adapter!=null) {
            // Filtering is asynchronous, so the count is updated once the results are published.
            adapter.getFilter().filter(newText,
                    count -> new SearchCountUpdater(this, newText).run());
        }
        return true;
    }
}
