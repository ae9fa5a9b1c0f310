package com.quanonia.quanonia.topic;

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
        // filter() returns before results are published, so the fragment's list is read once
        // they are published instead of right away.
        adapter.getFilter().filter(newQuery, count -> new TutorialFilterRunnable(this, adapter).run());

    }
}
