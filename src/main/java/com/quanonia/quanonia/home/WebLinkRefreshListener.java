/*
 * Handles swipe to refresh on the web link screen: shows the loading view with "Loading...", hides
 * the list and calls loadWebLinks.
 */
package com.quanonia.quanonia.home;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

class WebLinkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WebLinkFragment webLinkFragment;

    WebLinkRefreshListener(WebLinkFragment webLinkFragment) {
        this.webLinkFragment = webLinkFragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onRefresh() {
        webLinkFragment.loadingLayout.setVisibility(View.VISIBLE);

        webLinkFragment.loadingLabel.setText("Loading...");
        webLinkFragment.webLinkList.setVisibility(View.GONE);

        // loadWebLinks only queues the Volley request and returns, so the spinner is switched off
        // again straight away. The loading layout stays up until one of the listeners replaces it.
        webLinkFragment.swipeRefresh.setRefreshing(true);

        webLinkFragment.loadWebLinks();

        webLinkFragment.swipeRefresh.setRefreshing(false);
    }
}
