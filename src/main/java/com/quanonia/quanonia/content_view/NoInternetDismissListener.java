/*
 * Dismiss action for the offline snackbar shown when a stored PDF has gone missing: it hides the
 * snackbar, then closes the viewer, since nothing can be displayed.
 */
package com.quanonia.quanonia.content_view;

import android.support.design.widget.Snackbar;
import android.view.View;

class NoInternetDismissListener implements View.OnClickListener {
    final Snackbar snackbar;
    final ExampleContentView activity;
    NoInternetDismissListener(ExampleContentView activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }
    @Override
    public void onClick(View v) {
        snackbar.dismiss();
        activity.finishAfterTransition();
    }
}
