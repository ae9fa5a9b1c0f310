package com.quanonia.quanonia.topic;

import c.e.a.a.c_2;

/**
 * Button callback holding a DownloadPDF; the click touches only the dialog.
 */
class PdfDismissListener implements c_2.ButtonCallback {
    final TopicDownloads.DownloadPDF pdf;

    PdfDismissListener(TopicDownloads.DownloadPDF pdf) {
        this.pdf = pdf;
    }

    @Override
    public void onClick(c_2 actionDialog) {
        actionDialog.b();
    }

}
