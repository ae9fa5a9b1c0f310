/*
 * When the user confirms the package download, this closes the confirmation dialog. It then starts
 * the activity's DownloadPackageTask if a connection is present, or shows a persistent No Internet
 * snackbar if not.
 */
package com.quanonia.quanonia.topic;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.quanonia.quanonia.R;
import dialogs.MessageDialog;
import app.AppUtils;
import app.ConnectivityChecker;

class ConfirmDownloadCallback implements MessageDialog.ButtonCallback {
    final DownloadClickListener owner;

    ConfirmDownloadCallback(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        // The dialog closes before the connectivity check, so it goes away on both branches.
        dialog.dismiss();
        if (ConnectivityChecker.isConnected(owner.activity)) {
            // DownloadPackageTask is an inner class of TopicActivity, so it is created through the
            // activity instance held by the owning click listener.
            owner.activity.new DownloadPackageTask().execute();
        } else {
            //Snackbar for No Internet
            Snackbar mSnackbar = AppUtils.createSnackbar(owner.activity.findViewById(android.R.id.content),
                    "No Internet Connection", Snackbar.LENGTH_INDEFINITE);
            mSnackbar.setActionTextColor(owner.activity.getResources().getColor(R.color.white));
            // With LENGTH_INDEFINITE the snackbar stays on screen until this Dismiss action,
            // handled by DismissClickListener, or another dismissal removes it.
            mSnackbar.setAction("Dismiss", new DismissClickListener(this, mSnackbar));
            TextView tv = mSnackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            mSnackbar.show();

        }
    }

}
