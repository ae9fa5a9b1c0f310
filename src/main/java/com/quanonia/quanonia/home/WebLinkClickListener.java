/*
 * Opens a tapped web link: reads the adapter currently on the fragment's list and passes the title
 * and url at the tapped position to openWebView.
 */
package com.quanonia.quanonia.home;

import android.view.View;

class WebLinkClickListener implements WebLinkAdapter.RecyclerTouchListener {

    final WebLinkFragment webLinkFragment;

    WebLinkClickListener(WebLinkFragment webLinkFragment) {
        this.webLinkFragment = webLinkFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Read at click time because each parsed response attaches a new adapter.
        WebLinkAdapter webLinkAdapter = (WebLinkAdapter) webLinkFragment.webLinkList.getAdapter();
        webLinkFragment.openWebView(webLinkAdapter.getItems().get(position).getTitle(),
                webLinkAdapter.getItems().get(position).getUrl());
    }
}
