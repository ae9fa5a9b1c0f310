package com.quanonia.quanonia.content_view;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Click handler that calls snackbar.dismiss() first and then finishes the tutorial screen after its exit
 * transition.
 */
class TutorialSnackbarDismissListener implements View.OnClickListener {
    final TutorialContentView contentView;
    final Snackbar snackbar;

    TutorialSnackbarDismissListener(TutorialContentView contentView, Snackbar snackbar) {
        this.contentView = contentView;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
        contentView.finishAfterTransition();
    }
}
