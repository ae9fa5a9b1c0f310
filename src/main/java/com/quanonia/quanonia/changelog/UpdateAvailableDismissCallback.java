package com.quanonia.quanonia.changelog;

import c.e.a.a.c_2;
import c.e.a.a.c_2.ButtonCallback;

/**
 * Acts only on the dialog. No download is started.
 */
class UpdateAvailableDismissCallback implements ButtonCallback {
    final UpdateCheckResponseListener owner;

    UpdateAvailableDismissCallback(UpdateCheckResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(c_2 dialog) {
        dialog.b();
    }
}
