package com.quanonia.quanonia.topic;

import c.e.a.a.c_2;

/**
 * Button callback holding a RequestCourseTask; the click touches only the dialog.
 */
class RequestCourseDismissListener implements c_2.ButtonCallback {
    final TopicActivity.RequestCourseTask task;

    RequestCourseDismissListener(TopicActivity.RequestCourseTask task) {
        this.task = task;
    }

    @Override
    public void onClick(c_2 dialog) {
        dialog.b();
    }
}
