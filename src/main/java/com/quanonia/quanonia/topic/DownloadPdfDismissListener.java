/*
 * Dialog button callback for the PDF download flow that dismisses the MessageDialog it receives,
 * holding its TopicDownloads owner.
 */
package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

class DownloadPdfDismissListener implements MessageDialog.ButtonCallback {
    final TopicDownloads owner;

    DownloadPdfDismissListener(TopicDownloads owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }

}
