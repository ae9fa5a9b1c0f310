/*
 * Dialog button callback for the course request flow that dismisses the MessageDialog it receives,
 * keeping the RequestCourseTask given at construction.
 */
package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

class RequestCourseDismissListener implements MessageDialog.ButtonCallback {
    final TopicActivity.RequestCourseTask task;

    RequestCourseDismissListener(TopicActivity.RequestCourseTask task) {
        this.task = task;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
