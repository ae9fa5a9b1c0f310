/*
 * Ends a failed update check, whether Volley reports a network error or
 * UpdateCheckResponseListener passes on a parse failure. It dismisses the shared progress dialog
 * and shows an indefinite, centred snackbar with a white Dismiss action on the changelog root
 * view.
 */
package com.quanonia.quanonia.changelog;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import app.AppUtils;
import app.ui.dialog.CircleProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.quanonia.quanonia.R;

class UpdateCheckErrorListener implements Response.ErrorListener {
    final Changelog activity;
    final CircleProgressDialog dialog;

    UpdateCheckErrorListener(Changelog changelog, CircleProgressDialog dialog) {
        activity = changelog;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Guarded, so a dialog the response listener already dismissed is left alone.
        if (dialog.isShowing())
            dialog.dismiss();
        Snackbar snackbar = AppUtils.createSnackbar(activity.findViewById(R.id.changelogRootView), "There may be a Connection Problem, Try Again...", Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(activity.getResources().getColor(R.color.white));
        // Dismiss closes only the snackbar; the activity stays open for another check from the
        // menu.
        snackbar.setAction("Dismiss", new ErrorSnackbarDismissListener(this, snackbar));
        ((TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }
}
