package com.quanonia.quanonia.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Prints the failed changelog request's stack trace.
 */
class ChangelogErrorListener implements Response.ErrorListener {
    final UpdateNotifyService service;

    ChangelogErrorListener(UpdateNotifyService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
