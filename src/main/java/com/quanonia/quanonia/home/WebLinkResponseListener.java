/*
 * Turns the server's JSON reply into WebLink items and shows them. The reply must be an object
 * whose "WebLink" array holds objects with an int id, a string title and a string url. On success
 * it attaches a new adapter, shows the list, hides the loading view and wires up clicks.
 */
package com.quanonia.quanonia.home;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class WebLinkResponseListener implements com.android.volley.Response.Listener<String> {

    final WebLinkFragment webLinkFragment;

    WebLinkResponseListener(WebLinkFragment webLinkFragment) {
        this.webLinkFragment = webLinkFragment;
    }

    @Override
    public void onResponse(String response) {
        // A missing key or malformed JSON throws into the catch below. In that case no new adapter
        // is attached and the error listener shows the connection message.
        webLinkFragment.webLinks = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("WebLink");
            // An empty array still succeeds and shows an empty list with the loading view hidden.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                int id = object.getInt("id");
                String title = object.getString("title");
                String url = object.getString("url");
                // After the loop, currentWebLink holds the last parsed item.
                webLinkFragment.currentWebLink = new WebLink(id, title, url);
                webLinkFragment.webLinks.add(webLinkFragment.currentWebLink);
            }

            webLinkFragment.webLinkAdapter = new WebLinkAdapter(webLinkFragment.getActivity(), webLinkFragment.webLinks);
            webLinkFragment.webLinkList.setAdapter(webLinkFragment.webLinkAdapter);
            webLinkFragment.webLinkList.setVisibility(View.VISIBLE);

            webLinkFragment.loadingLayout.setVisibility(View.GONE);

            // Must come after the new adapter is set, because setupItemClick attaches the listener
            // to webLinkAdapter.
            webLinkFragment.setupItemClick();

        } catch (Exception e) {
            e.printStackTrace();
            new WebLinkErrorListener(webLinkFragment).onErrorResponse(new com.android.volley.ParseError(e));
        }
    }
}
