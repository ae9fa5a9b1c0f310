/*
 * Ties the fragment's app bar and list to the search field's focus; TutorialsFragment installs it
 * only when the activity's app bar was found.
 */
package com.quanonia.quanonia.topic;

import com.arlib.floatingsearchview.FloatingSearchView;

class TutorialSearchFocusListener implements FloatingSearchView.OnFocusChangeListener
{

    final TutorialsFragment fragment;

    TutorialSearchFocusListener(TutorialsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFocus() {
        // Collapses the bar and stops the list from re-expanding it. onFocusCleared() undoes both.
        fragment.appBar.setExpanded(false);
        fragment.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onFocusCleared() {
        // Restores both settings that onFocus changed.
        fragment.appBar.setExpanded(true);
        fragment.recyclerView.setNestedScrollingEnabled(true);
    }
}
