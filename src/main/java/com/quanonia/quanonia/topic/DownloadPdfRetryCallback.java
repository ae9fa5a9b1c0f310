/*
 * Dialog button callback that dismisses the clicked dialog and keeps a reference to the download
 * task it received.
 */
package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

class DownloadPdfRetryCallback implements MessageDialog.ButtonCallback {

    final DownloadClickListener2.DownloadPDF pdfTask;

    DownloadPdfRetryCallback(DownloadClickListener2.DownloadPDF pdfTask) {
        this.pdfTask = pdfTask;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
