package com.quanonia.quanonia.splashscreen;

import c.a.a.r;
import c.a.a.w;

import com.quanonia.quanonia.R;

/**
 * Handles failure of the count request itself. Unlike the offline path in checkConnection, this
 * never opens home from cached data, and the only choice is Retry.
 */
class CountErrorListener implements r.ErrorListener {
    final SplashScreen splashScreen;

    CountErrorListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void a(w error) {
        splashScreen.shimmerView.a();
        splashScreen.loadingSnackbar.d();
        //displaying a dialog with info on the connection with option to retry

        new c.e.a.a.c_2.Builder(splashScreen)
                .a("Something went wrong")
                .b("Do you want to Retry?")
                .a(false)
                .a(R.drawable.error)
                .c("Retry")
                .b(R.color.material_dark_red)
                .c(R.color.white)
                .a(new CountErrorRetryCallback(this))
                .b();
    }
}
