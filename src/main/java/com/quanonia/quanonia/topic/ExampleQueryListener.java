package com.quanonia.quanonia.topic;

import android.os.Handler;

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
        adapter.getFilter().filter(newQuery);

        // filter() returns before results are published, so the fragment's list is read 50 ms
        // later instead of right away.
        new Handler().postDelayed(new ExampleFilterRunnable(this, adapter), 50);

    }
}
