/*
 * Positive-button handler for the failed-post message dialog; pressing it closes that dialog and
 * does nothing else.
 */
package com.quanonia.quanonia.interview;

import dialogs.MessageDialog;

class PostFailureCallback implements MessageDialog.ButtonCallback {
    final InterviewActivity.AddInterviewQuestionTask task;

    PostFailureCallback(InterviewActivity.AddInterviewQuestionTask task) {
        this.task = task;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
