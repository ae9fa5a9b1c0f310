/*
 * The No button of the "No Update Available" dialog. It closes that dialog and nothing more, so no
 * download starts.
 */
package com.quanonia.quanonia.changelog;

import dialogs.MessageDialog;
import dialogs.MessageDialog.ButtonCallback;

class NoUpdateDismissCallback implements ButtonCallback {
    final UpdateCheckResponseListener owner;

    NoUpdateDismissCallback(UpdateCheckResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
