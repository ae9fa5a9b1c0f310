/*
 * Dialog button callback in the PDF download flow that dismisses the MessageDialog it receives,
 * keeping the DownloadPDF given at construction.
 */
package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

class PdfDownloadCloseListener implements MessageDialog.ButtonCallback {
    final TopicDownloads.DownloadPDF pdf;

    PdfDownloadCloseListener(TopicDownloads.DownloadPDF pdf) {
        this.pdf = pdf;
    }

    @Override
    public void onClick(MessageDialog actionDialog) {
        actionDialog.dismiss();
    }

}
