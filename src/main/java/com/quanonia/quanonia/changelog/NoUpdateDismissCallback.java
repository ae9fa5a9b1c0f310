package com.quanonia.quanonia.changelog;

import c.e.a.a.c_2;
import c.e.a.a.c_2.ButtonCallback;

/**
 * Acts only on the dialog. No download is started.
 */
class NoUpdateDismissCallback implements ButtonCallback {
    final UpdateCheckResponseListener owner;

    NoUpdateDismissCallback(UpdateCheckResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(c_2 dialog) {
        dialog.b();
    }
}
