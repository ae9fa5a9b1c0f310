package com.quanonia.quanonia.topic;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Click handler bound to one snackbar; every click calls dismiss() on it and ignores the clicked view.
 */
class DismissClickListener implements View.OnClickListener {
    final Snackbar dismissibleSnackbar;
    final ConfirmDownloadCallback outerActivity;
    DismissClickListener(ConfirmDownloadCallback activity, Snackbar dse) {
        outerActivity = activity;
        dismissibleSnackbar = dse;
    }

    @Override
    public void onClick(View view) {
        dismissibleSnackbar.dismiss();
    }
}
