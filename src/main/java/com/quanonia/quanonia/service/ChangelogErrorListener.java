package com.quanonia.quanonia.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Prints the failed changelog request's stack trace and finishes the job.
 */
class ChangelogErrorListener implements Response.ErrorListener {
    final UpdateNotifyService service;

    ChangelogErrorListener(UpdateNotifyService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        service.jobFinished(service.jobParameters, false);
    }
}
