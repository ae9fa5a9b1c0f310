/*
 * The No button of the restart warning on the no-update path. It only closes that dialog, so no
 * download begins.
 */
package com.quanonia.quanonia.changelog;

import dialogs.MessageDialog;
import dialogs.MessageDialog.ButtonCallback;

class NoUpdateRestartDismissCallback implements ButtonCallback {
    final NoUpdateConfirmCallback owner;

    NoUpdateRestartDismissCallback(NoUpdateConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
