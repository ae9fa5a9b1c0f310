/*
 * Dialog button callback for the package download flow that dismisses the MessageDialog it
 * receives, keeping the DownloadPackageTask given at construction.
 */
package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

class DownloadPackageDismissListener implements MessageDialog.ButtonCallback {
    final TopicActivity.DownloadPackageTask task;

    DownloadPackageDismissListener(TopicActivity.DownloadPackageTask task) {
        this.task = task;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }

}
