/*
 * The Retry button after a failed download. It starts a new CourseDownload on the same activity,
 * because the finished task cannot run again.
 */
package com.quanonia.quanonia.changelog;

import dialogs.MessageDialog;
import dialogs.MessageDialog.ButtonCallback;

class RetryDownloadCallback implements ButtonCallback {
    final Changelog.CourseDownload task;

    RetryDownloadCallback(Changelog.CourseDownload task) {
        this.task = task;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        task.changelog.new CourseDownload().execute();
    }
}
