/*
 * Retry button of the dialog shown when a count reply cannot be processed; it reaches the splash
 * screen through the stored listener and fetches the counts again.
 */
package com.quanonia.quanonia.splashscreen;

import dialogs.MessageDialog;

class CountRetryCallback implements MessageDialog.ButtonCallback {
    final CountResponseListener countListener;

    CountRetryCallback(CountResponseListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        countListener.splashScreen.fetchCourseCounts();
    }
}
