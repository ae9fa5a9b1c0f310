/*
 * Action of the permission snackbar shown by SplashScreen.onCreate: it dismisses that indefinite
 * snackbar, which otherwise stays on screen until dismissed.
 */
package com.quanonia.quanonia.splashscreen;

import android.support.design.widget.Snackbar;
import android.view.View;

class SnackbarDismissListener implements View.OnClickListener {
    final Snackbar snackbar;
    final SplashScreen splashScreen;

    SnackbarDismissListener(SplashScreen splashScreen, Snackbar snackbar) {
        this.splashScreen = splashScreen;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}
