package com.quanonia.quanonia.topic;

import android.os.Handler;

import com.arlib.floatingsearchview.FloatingSearchView;

/**
 * Filters the tutorial list on every query change and then brings the fragment's list in step with
 * it.
 */
class TutorialQueryListener implements FloatingSearchView.OnQueryChangeListener
{
    final TutorialsFragment fragment;

    TutorialQueryListener(TutorialsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSearchTextChanged(String oldQuery, String newQuery) {
        TutorialAdapter adapter = (TutorialAdapter) fragment.recyclerView.getAdapter();
        adapter.getFilter().filter(newQuery);

        // filter() returns before results are published, so the fragment's list is read 50 ms
        // later instead of right away.
        new Handler().postDelayed(new TutorialFilterRunnable(this, adapter), 50);

    }
}
