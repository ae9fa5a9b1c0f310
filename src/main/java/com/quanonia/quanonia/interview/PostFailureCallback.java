package com.quanonia.quanonia.interview;

/**
 * Handler for the "Try Again..." button of the failure dialog shown by AddInterviewQuestionTask.
 */
class PostFailureCallback implements c.e.a.a.c_2.ButtonCallback {
    final InterviewActivity.AddInterviewQuestionTask task;

    PostFailureCallback(InterviewActivity.AddInterviewQuestionTask task) {
        this.task = task;
    }

    @Override
    public void onClick(c.e.a.a.c_2 dialog) {
        dialog.b();
    }
}
