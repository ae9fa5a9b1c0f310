/*
 * Retry button of the no-connection dialog: it reruns SplashScreen.checkConnection, which checks
 * connectivity and the course cache again.
 */
package com.quanonia.quanonia.splashscreen;

import dialogs.MessageDialog;

class ConnectionRetryCallback implements MessageDialog.ButtonCallback {
    final SplashScreen splashScreen;

    ConnectionRetryCallback(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        splashScreen.checkConnection();
    }
}
