/*
 * Shows a Yes/No confirmation before downloading the course package. Yes goes to
 * ConfirmDownloadCallback, which checks connectivity and starts the download, and No goes to
 * DismissDialogCallback.
 */
package com.quanonia.quanonia.topic;

import android.view.View;

import com.quanonia.quanonia.R;
import dialogs.MessageDialog;

class DownloadClickListener implements View.OnClickListener {
    final TopicActivity activity;

    DownloadClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);
        builder.setTitle("Download Oracle Package");
        builder.setContent("Confirm Download?");
        builder.setCancelable(true);
        builder.setIcon(R.drawable.download);
        builder.setPositiveText("Yes");
        builder.setPositiveBackgroundColor(R.color.material_dark_red);
        builder.setPositiveTextColor(R.color.white);
        // Passing this lets the callback reach the activity through this listener's activity
        // field.
        builder.onPositive(new ConfirmDownloadCallback(this));
        builder.setNegativeText("No");
        builder.setNegativeTextColor(R.color.material_dark_red);
        builder.onNegative(new DismissDialogCallback(this));
        builder.show();
    }

}
