package com.quanonia.quanonia.interview;

/**
 * Handler for the OK button of the success dialog shown by AddInterviewQuestionTask.
 */
class PostSuccessCallback implements c.e.a.a.c_2.ButtonCallback {
    final InterviewActivity.AddInterviewQuestionTask task;

    PostSuccessCallback(InterviewActivity.AddInterviewQuestionTask task) {
        this.task = task;
    }

    @Override
    public void onClick(c.e.a.a.c_2 dialog) {
        dialog.b();
    }
}
