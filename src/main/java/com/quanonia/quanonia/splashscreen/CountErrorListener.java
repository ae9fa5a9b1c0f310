/*
 * Handles a failed course-count request on the splash screen. It restarts the shimmer, dismisses
 * the loading snackbar made by fetchCourseCounts, and shows a dialog that cannot be cancelled. The
 * dialog's Retry button, through CountErrorRetryCallback, requests the counts again.
 */
package com.quanonia.quanonia.splashscreen;

import dialogs.MessageDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.quanonia.quanonia.R;

class CountErrorListener implements Response.ErrorListener {
    final SplashScreen splashScreen;

    CountErrorListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        splashScreen.shimmerView.startShimmer();
        // Dismissing here is needed because every retry of fetchCourseCounts creates and shows a
        // fresh snackbar.
        splashScreen.loadingSnackbar.dismiss();
        //displaying a dialog with info on the connection with option to retry

        new MessageDialog.Builder(splashScreen)
                .setTitle("Something went wrong")
                .setContent("Do you want to Retry?")
                .setCancelable(false)
                .setIcon(R.drawable.error)
                .setPositiveText("Retry")
                .setPositiveBackgroundColor(R.color.material_dark_red)
                .setPositiveTextColor(R.color.white)
                .onPositive(new CountErrorRetryCallback(this))
                .show();
    }
}
