/*
 * The No button of the restart warning on the update-available path. It only closes that dialog
 * and starts no download.
 */
package com.quanonia.quanonia.changelog;

import dialogs.MessageDialog;
import dialogs.MessageDialog.ButtonCallback;

class UpdateRestartDismissCallback implements ButtonCallback {
    final UpdateAvailableConfirmCallback owner;

    UpdateRestartDismissCallback(UpdateAvailableConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
