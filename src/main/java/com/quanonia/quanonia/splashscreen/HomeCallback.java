/*
 * No button of the update dialog: it skips the update and opens HomeActivity with the content
 * already cached.
 */
package com.quanonia.quanonia.splashscreen;

import dialogs.MessageDialog;

class HomeCallback implements MessageDialog.ButtonCallback {
    final CountResponseListener countListener;

    HomeCallback(CountResponseListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        countListener.splashScreen.goToHome();
    }
}
