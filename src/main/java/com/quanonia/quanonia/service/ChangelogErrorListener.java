package com.quanonia.quanonia.service;

import c.a.a.r;
import c.a.a.w;

/**
 * Prints the failed changelog request's stack trace.
 */
class ChangelogErrorListener implements r.ErrorListener {
    final UpdateNotifyService service;

    ChangelogErrorListener(UpdateNotifyService service) {
        this.service = service;
    }

    @Override
    public void a(w error) {
        error.printStackTrace();
    }
}
