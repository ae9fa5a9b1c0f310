package com.quanonia.quanonia.splashscreen;

/**
 * Retry for a failed count request; fetchCourseCounts builds and queues a new one.
 */
class CountErrorRetryCallback implements c.e.a.a.c_2.ButtonCallback {
    final CountErrorListener countErrorListener;

    CountErrorRetryCallback(CountErrorListener countErrorListener) {
        this.countErrorListener = countErrorListener;
    }

    @Override
    public void onClick(c.e.a.a.c_2 dialog) {
        countErrorListener.splashScreen.fetchCourseCounts();
    }
}
