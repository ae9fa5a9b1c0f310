/*
 * Snackbar action listener that dismisses the snackbar it was built with; the submit listener
 * attaches it to the persistent No Internet message.
 */
package com.quanonia.quanonia.topic;

import android.support.design.widget.Snackbar;
import android.view.View;

class SnackbarDismissListener implements View.OnClickListener {
    final RequestCourseSubmitListener owner;
    final Snackbar snackbar;

    SnackbarDismissListener(RequestCourseSubmitListener owner, Snackbar snackbar) {
        this.owner = owner;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }

}
