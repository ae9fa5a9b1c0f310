package com.quanonia.quanonia.splashscreen;

/**
 * Retry after a failed upgrade downloads all content again.
 */
class DownloadRetryCallback implements c.e.a.a.c_2.ButtonCallback {
    final SplashScreen splashScreen;

    DownloadRetryCallback(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onClick(c.e.a.a.c_2 dialog) {
        splashScreen.new CourseDownload().execute();
    }
}
