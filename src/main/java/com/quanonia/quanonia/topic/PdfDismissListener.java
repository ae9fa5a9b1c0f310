/*
 * Dialog button callback in the PDF download flow that dismisses the MessageDialog it receives,
 * keeping the DownloadPDF it was built with.
 */
package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

class PdfDismissListener implements MessageDialog.ButtonCallback {
    final TopicDownloads.DownloadPDF pdf;

    PdfDismissListener(TopicDownloads.DownloadPDF pdf) {
        this.pdf = pdf;
    }

    @Override
    public void onClick(MessageDialog actionDialog) {
        actionDialog.dismiss();
    }

}
