/*
 * Dialog button callback that dismisses the clicked dialog and holds the listener object it was
 * constructed with.
 */
package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

class TopicDismissCallback implements MessageDialog.ButtonCallback {

    final DownloadClickListener2 target;

    TopicDismissCallback(DownloadClickListener2 target) {
        this.target = target;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
