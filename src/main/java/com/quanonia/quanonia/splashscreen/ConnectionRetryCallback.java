package com.quanonia.quanonia.splashscreen;

/**
 * Reruns checkConnection, so an offline device that has cached courses still goes home.
 */
class ConnectionRetryCallback implements c.e.a.a.c_2.ButtonCallback {
    final SplashScreen splashScreen;

    ConnectionRetryCallback(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onClick(c.e.a.a.c_2 dialog) {
        splashScreen.checkConnection();
    }
}
