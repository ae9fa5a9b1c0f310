package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

/**
 * Button callback whose only action is calling dismiss() on the dialog that raised it.
 */
class DismissDialogCallback implements MessageDialog.ButtonCallback
{
    final DownloadClickListener host;

    DismissDialogCallback(DownloadClickListener host)
    {
        this.host = host;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
