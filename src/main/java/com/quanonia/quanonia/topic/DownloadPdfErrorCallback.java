/*
 * Dialog button callback that dismisses the clicked dialog and stores the download task passed to
 * its constructor.
 */
package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

class DownloadPdfErrorCallback implements MessageDialog.ButtonCallback {

    final DownloadClickListener2.DownloadPDF pdfTask;

    DownloadPdfErrorCallback(DownloadClickListener2.DownloadPDF pdfTask) {
        this.pdfTask = pdfTask;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
