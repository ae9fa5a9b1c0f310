/*
 * Retry button after a failed course upgrade: it starts a fresh CourseDownload, since an AsyncTask
 * instance can only be executed once.
 */
package com.quanonia.quanonia.splashscreen;

import dialogs.MessageDialog;

class DownloadRetryCallback implements MessageDialog.ButtonCallback {
    final SplashScreen splashScreen;

    DownloadRetryCallback(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        splashScreen.new CourseDownload().execute();
    }
}
