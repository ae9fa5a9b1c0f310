package com.quanonia.quanonia.splashscreen;

/**
 * Asks for the counts again after an unreadable count response.
 */
class CountRetryCallback implements c.e.a.a.c_2.ButtonCallback {
    final CountResponseListener countListener;

    CountRetryCallback(CountResponseListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onClick(c.e.a.a.c_2 dialog) {
        countListener.splashScreen.fetchCourseCounts();
    }
}
