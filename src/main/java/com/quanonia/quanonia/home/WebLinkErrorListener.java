/*
 * Switches the web link screen to its message view when a request fails: the label reads
 * "Connection Problem...", the list is hidden and the loading layout is shown. The response
 * listener calls this too when parsing fails, so a bad reply shows the same message.
 */
package com.quanonia.quanonia.home;

import android.annotation.SuppressLint;
import android.view.View;

class WebLinkErrorListener implements com.android.volley.Response.ErrorListener {

    final WebLinkFragment webLinkFragment;

    WebLinkErrorListener(WebLinkFragment webLinkFragment) {
        this.webLinkFragment = webLinkFragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        webLinkFragment.loadingLabel.setText("Connection Problem...");
        webLinkFragment.webLinkList.setVisibility(View.GONE);
        webLinkFragment.loadingLayout.setVisibility(View.VISIBLE);
    }
}
