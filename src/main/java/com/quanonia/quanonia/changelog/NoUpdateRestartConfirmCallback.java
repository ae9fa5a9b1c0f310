/*
 * Starts the course download once the restart warning on the no-update path is accepted.
 */
package com.quanonia.quanonia.changelog;

import dialogs.MessageDialog;
import dialogs.MessageDialog.ButtonCallback;

class NoUpdateRestartConfirmCallback implements ButtonCallback {
    final NoUpdateConfirmCallback owner;

    NoUpdateRestartConfirmCallback(NoUpdateConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        // Creates a fresh task on each click, since an AsyncTask runs only once; the activity is
        // reached through two owner links.
        owner.owner.activity.new CourseDownload().execute();
    }
}
