/*
 * Dismiss action for the snackbar shown when sharing the PDF throws: it hides the snackbar and
 * then closes the viewer through finishAfterTransition instead of returning to the PDF.
 */
package com.quanonia.quanonia.content_view;

import android.support.design.widget.Snackbar;
import android.view.View;

class ShareErrorDismissListener implements View.OnClickListener {
    final Snackbar snackbar;
    final ExampleContentView activity;
    ShareErrorDismissListener(ExampleContentView activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }
    @Override
    public void onClick(View v) {
        snackbar.dismiss();
        activity.finishAfterTransition();
    }
}
