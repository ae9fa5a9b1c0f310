package com.quanonia.quanonia.changelog;

import c.e.a.a.c_2;
import c.e.a.a.c_2.ButtonCallback;

/**
 * Acts only on the dialog. No download is started.
 */
class NoUpdateRestartDismissCallback implements ButtonCallback {
    final NoUpdateConfirmCallback owner;

    NoUpdateRestartDismissCallback(NoUpdateConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(c_2 dialog) {
        dialog.b();
    }
}
