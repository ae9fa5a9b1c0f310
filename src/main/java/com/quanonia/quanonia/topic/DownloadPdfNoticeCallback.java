/*
 * Dialog button callback that dismisses the clicked dialog and keeps the download task handed to
 * its constructor.
 */
package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

class DownloadPdfNoticeCallback implements MessageDialog.ButtonCallback {

    final DownloadClickListener2.DownloadPDF pdfTask;

    DownloadPdfNoticeCallback(DownloadClickListener2.DownloadPDF pdfTask) {
        this.pdfTask = pdfTask;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
