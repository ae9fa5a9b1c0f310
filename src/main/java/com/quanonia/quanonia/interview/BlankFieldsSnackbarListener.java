/*
 * Handles the "Dismiss" action on the snackbar shown when a submitted question or answer is blank.
 * Tapping it only hides that snackbar, so the add-question dialog stays open for editing.
 */
package com.quanonia.quanonia.interview;

import android.support.design.widget.Snackbar;
import android.view.View;

class BlankFieldsSnackbarListener implements View.OnClickListener {
    final SubmitQuestionListener activityButton;
    final Snackbar snackbar;

    BlankFieldsSnackbarListener(SubmitQuestionListener activityButton, Snackbar snackbar) {
        this.activityButton = activityButton;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
