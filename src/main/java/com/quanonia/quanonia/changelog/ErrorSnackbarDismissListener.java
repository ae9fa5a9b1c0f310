/*
 * Dismiss action for UpdateCheckErrorListener's snackbar. It closes only that snackbar and leaves
 * the activity open, so the update check can be retried from the menu.
 */
package com.quanonia.quanonia.changelog;

import android.support.design.widget.Snackbar;
import android.view.View;

class ErrorSnackbarDismissListener implements View.OnClickListener {
    final UpdateCheckErrorListener owner;
    final Snackbar snackbar;

    ErrorSnackbarDismissListener(UpdateCheckErrorListener owner, Snackbar snackbar) {
        this.owner = owner;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
