/*
 * Dialog button callback that closes the dialog it belongs to and keeps the download task it was
 * given.
 */
package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

class DownloadPdfOkCallback implements MessageDialog.ButtonCallback {

    final DownloadClickListener2.DownloadPDF pdfTask;

    DownloadPdfOkCallback(DownloadClickListener2.DownloadPDF pdfTask) {
        this.pdfTask = pdfTask;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
