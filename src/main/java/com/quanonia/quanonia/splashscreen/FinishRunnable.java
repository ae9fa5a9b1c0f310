/*
 * Finishes the splash screen when run; SplashScreen posts it with a 100 ms delay after starting
 * HomeActivity.
 */
package com.quanonia.quanonia.splashscreen;

class FinishRunnable implements Runnable {
    final SplashScreen splashScreen;

    FinishRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        splashScreen.finish();
    }
}
