package com.quanonia.quanonia.topic;

import c.e.a.a.c_2;

/**
 * Button callback holding a TopicDownloads; the click touches only the dialog.
 */
class DownloadPdfDismissListener implements c_2.ButtonCallback {
    final TopicDownloads owner;

    DownloadPdfDismissListener(TopicDownloads owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(c_2 dialog) {
        dialog.b();
    }

}
