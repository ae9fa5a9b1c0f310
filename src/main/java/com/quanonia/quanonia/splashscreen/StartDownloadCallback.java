/*
 * Yes button of the update dialog: it starts a new CourseDownload, which rewrites only the tables
 * whose server count differs from the cache.
 */
package com.quanonia.quanonia.splashscreen;

import dialogs.MessageDialog;

class StartDownloadCallback implements MessageDialog.ButtonCallback {
    final CountResponseListener countListener;

    StartDownloadCallback(CountResponseListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        countListener.splashScreen.new CourseDownload().execute();
    }
}
