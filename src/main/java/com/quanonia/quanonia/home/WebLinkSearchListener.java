/*
 * Feeds search view text to the web link list. Each change runs the current adapter's filter, and
 * a submit clears focus and calls e() on the search view.
 */
package com.quanonia.quanonia.home;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

class WebLinkSearchListener implements MaterialSearchView.OnQueryTextListener {

    final WebLinkFragment webLinkFragment;

    WebLinkSearchListener(WebLinkFragment webLinkFragment) {
        this.webLinkFragment = webLinkFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        webLinkFragment.searchView.clearFocus();
        webLinkFragment.searchView.e();

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        WebLinkAdapter webLinkAdapter = (WebLinkAdapter) webLinkFragment  .webLinkList.getAdapter();
        // No adapter exists until a response parses, so searching before the list loads, or after
        // a failed load, does nothing.
        if (webLinkAdapter != null) {
            webLinkAdapter.getFilter().filter(newText);
        }
        return true;
    }
}
