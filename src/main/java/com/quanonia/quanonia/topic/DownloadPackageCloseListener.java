package com.quanonia.quanonia.topic;

import c.e.a.a.c_2;

/**
 * Button callback holding a DownloadPackageTask; the click touches only the dialog.
 */
class DownloadPackageCloseListener implements c_2.ButtonCallback {
    final TopicActivity.DownloadPackageTask task;

    DownloadPackageCloseListener(TopicActivity.DownloadPackageTask task) {
        this.task = task;
    }

    @Override
    public void onClick(c_2 dialog) {
        dialog.b();
    }

}
