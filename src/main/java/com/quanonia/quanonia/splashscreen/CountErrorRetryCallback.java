/*
 * Retry button of the count-error dialog: it reaches the splash screen through the stored
 * CountErrorListener and requests the course counts again.
 */
package com.quanonia.quanonia.splashscreen;

import dialogs.MessageDialog;

class CountErrorRetryCallback implements MessageDialog.ButtonCallback {
    final CountErrorListener countErrorListener;

    CountErrorRetryCallback(CountErrorListener countErrorListener) {
        this.countErrorListener = countErrorListener;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        countErrorListener.splashScreen.fetchCourseCounts();
    }
}
