package com.quanonia.quanonia.topic;

import com.arlib.floatingsearchview.FloatingSearchView;

/**
 * Filters the example list on every query change and then brings the fragment's list in step with
 * it.
 */
class ExampleQueryListener implements FloatingSearchView.OnQueryChangeListener
{
    final ExamplesFragment fragment;

    ExampleQueryListener(ExamplesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSearchTextChanged(String oldQuery, String newQuery) {
        ExampleAdapter adapter = (ExampleAdapter) fragment.recyclerView.getAdapter();
        // filter() returns before results are published, so the fragment's list is read once
        // they are published instead of right away.
        adapter.getFilter().filter(newQuery, count -> new ExampleFilterRunnable(this, adapter).run());

    }
}
