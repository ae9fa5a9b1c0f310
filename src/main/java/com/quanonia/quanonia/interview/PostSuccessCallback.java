/*
 * Positive-button handler for the "Posted Successfully" message dialog; pressing OK closes that
 * dialog and does nothing else.
 */
package com.quanonia.quanonia.interview;

import dialogs.MessageDialog;

class PostSuccessCallback implements MessageDialog.ButtonCallback {
    final InterviewActivity.AddInterviewQuestionTask task;

    PostSuccessCallback(InterviewActivity.AddInterviewQuestionTask task) {
        this.task = task;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
