package com.quanonia.quanonia.splashscreen;

/**
 * "Yes" on the update dialog starts a new CourseDownload on the splash screen.
 */
class StartDownloadCallback implements c.e.a.a.c_2.ButtonCallback {
    final CountResponseListener countListener;

    StartDownloadCallback(CountResponseListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onClick(c.e.a.a.c_2 dialog) {
        countListener.splashScreen.new CourseDownload().execute();
    }
}
