package com.quanonia.quanonia.changelog;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import app.AppUtils;
import app.ui.dialog.CircleProgressDialog;

import c.a.a.r;
import c.a.a.w;

import com.quanonia.quanonia.R;

/**
 * Handles a failed update check.
 */
class UpdateCheckErrorListener implements r.ErrorListener {
    final Changelog activity;
    final CircleProgressDialog dialog;

    UpdateCheckErrorListener(Changelog changelog, CircleProgressDialog dialog) {
        activity = changelog;
        this.dialog = dialog;
    }

    @Override
    public void a(w error) {
        // The dialog can't be cancelled by the user, so it has to be dismissed here.
        if (dialog.isShowing())
            dialog.dismiss();
        // Anchored to changelogRootView, unlike the other snackbars, which use the content view.
        Snackbar snackbar = AppUtils.createSnackbar(activity.findViewById(R.id.changelogRootView), "There may be a Connection Problem, Try Again...", Snackbar.LENGTH_INDEFINITE);
        snackbar.e(activity.getResources().getColor(R.color.white));
        snackbar.a("Dismiss", new ErrorSnackbarDismissListener(this, snackbar));
        ((TextView) snackbar.b().findViewById(android.support.design.R.id.snackbar_text)).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.c();
    }
}
