/*
 * Dialog button callback that dismisses the dialog it is clicked on and holds the single-PDF
 * download task it was built with.
 */
package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

class DownloadPdfDismissCallback implements MessageDialog.ButtonCallback {

    final TopicDownloads.DownloadPDF pdfTask;

    DownloadPdfDismissCallback(TopicDownloads.DownloadPDF pdfTask) {
        this.pdfTask = pdfTask;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
