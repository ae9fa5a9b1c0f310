/*
 * Handles a failed changelog request, and parse failures passed on by ChangelogResponseListener.
 * It shows an indefinite "No Internet Connection" snackbar whose Dismiss finishes the activity.
 */
package com.quanonia.quanonia.changelog;

import android.support.design.widget.Snackbar;
import android.view.View;

import app.AppUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChangelogErrorListener implements Response.ErrorListener {
    final Changelog activity;

    ChangelogErrorListener(Changelog changelog) {
        activity = changelog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Snackbar snackbar = AppUtils.createSnackbar(activity.findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
        snackbar.setAction("Dismiss", new ErrorDismissListener(this));
        // The spinner is shown and the list hidden; nothing here retries, so this state stays
        // until the user leaves.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.recyclerView.setVisibility(View.GONE);
    }
}
