package com.quanonia.quanonia.changelog;

import android.support.design.widget.Snackbar;
import android.view.View;

import app.AppUtils;

import c.a.a.r;
import c.a.a.w;

/**
 * Any request error is reported as having no connection.
 */
class ChangelogErrorListener implements r.ErrorListener {
    final Changelog activity;

    ChangelogErrorListener(Changelog changelog) {
        activity = changelog;
    }

    @Override
    public void a(w error) {
        Snackbar snackbar = AppUtils.createSnackbar(activity.findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_INDEFINITE);
        snackbar.c();
        snackbar.a("Dismiss", new ErrorDismissListener(this));
        // The list is hidden and the progress bar kept visible, so no partial list is shown.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.recyclerView.setVisibility(View.GONE);
    }
}
