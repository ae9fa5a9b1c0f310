/*
 * Dismiss action for the offline snackbar in checkForUpdates. It closes only that snackbar and
 * leaves the activity open, unlike FinishClickListener.
 */
package com.quanonia.quanonia.changelog;

import android.support.design.widget.Snackbar;
import android.view.View;

class SnackbarDismissListener implements View.OnClickListener {
    final Changelog activity;
    final Snackbar snackbar;

    SnackbarDismissListener(Changelog changelog, Snackbar snackbar) {
        activity = changelog;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
