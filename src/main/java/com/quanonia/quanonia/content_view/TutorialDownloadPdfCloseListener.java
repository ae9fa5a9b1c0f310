package com.quanonia.quanonia.content_view;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Click handler that calls snackbar.dismiss() and then finishes the download task's content view with
 * its exit transition.
 */
class TutorialDownloadPdfCloseListener implements View.OnClickListener {
    final TutorialContentView.DownloadPDF pdf;
    final Snackbar snackbar;

    TutorialDownloadPdfCloseListener(TutorialContentView.DownloadPDF pdf, Snackbar snackbar) {
        this.pdf = pdf;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
        pdf.contentView.finishAfterTransition();
    }
}
