package com.quanonia.quanonia.home;

import android.os.Handler;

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
            adapter.getFilter().filter(newText);

            // update the result count once the filter has been applied
            Handler handler = new Handler();
            // Filter results are published asynchronously. The 50 ms delay gives the filter time
            // to finish before the count is read.
            handler.postDelayed(new CourseResultCountRunnable(this,newText),50);
        }
        return true;
    }
}
