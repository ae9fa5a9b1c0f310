/*
 * Runs when the user still chooses to update after "No Update Available", and asks for a second
 * confirmation because the app restarts afterwards. Yes leads to NoUpdateRestartConfirmCallback,
 * which starts a CourseDownload; No leads to NoUpdateRestartDismissCallback, which only closes the
 * dialog. The dialog is built on the activity held by the owning UpdateCheckResponseListener.
 */
package com.quanonia.quanonia.changelog;

import com.quanonia.quanonia.R;

import dialogs.MessageDialog;
import dialogs.MessageDialog.Builder;
import dialogs.MessageDialog.ButtonCallback;

class NoUpdateConfirmCallback implements ButtonCallback {
    final UpdateCheckResponseListener owner;

    NoUpdateConfirmCallback(UpdateCheckResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        Builder builder = new Builder(owner.activity);
        builder.setTitle("Restart Required");
        builder.setContent("App will Restart After Update.\nDo you want to Proceed ?");
        builder.setCancelable(true);
        builder.setIcon(R.drawable.warning);
        builder.setPositiveText("Yes");
        builder.setPositiveBackgroundColor(R.color.material_dark_red);
        builder.setPositiveTextColor(R.color.white);
        // Passes itself so the next callback can reach the activity through owner.owner.
        builder.onPositive(new NoUpdateRestartConfirmCallback(this));
        builder.setNegativeText("No");
        builder.setNegativeTextColor(R.color.material_dark_red);
        builder.onNegative(new NoUpdateRestartDismissCallback(this));
        builder.show();
    }
}
