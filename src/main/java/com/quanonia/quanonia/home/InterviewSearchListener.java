package com.quanonia.quanonia.home;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

class InterviewSearchListener implements MaterialSearchView.OnQueryTextListener
{
    final InterviewFragment fragment;

    InterviewSearchListener(InterviewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        fragment.searchView.clearFocus();
        fragment.searchView.e();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // No adapter is set until the first load finishes, so typing before then does nothing.
        InterviewAdapter adapter = (InterviewAdapter) fragment.recyclerView.getAdapter();
        if(adapter != null)
        {
            // update the result count once the filter has been applied; results are published
            // asynchronously, so the count is read when the filter reports it is complete.
            adapter.getFilter().filter(newText, count -> new CourseResultCountRunnable(this,newText).run());
        }
        return true;
    }
}
