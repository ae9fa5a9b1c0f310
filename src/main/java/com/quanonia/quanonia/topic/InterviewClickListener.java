/*
 * Closes the floating menu and opens InterviewActivity with a scene transition, passing the
 * current course name from the activity's courseName field.
 */
package com.quanonia.quanonia.topic;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.quanonia.quanonia.interview.InterviewActivity;

class InterviewClickListener implements View.OnClickListener {
    final TopicActivity activity;

    InterviewClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menu.close(true);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
        Intent i = new Intent(activity, InterviewActivity.class);
        // The key here is cname, not the course_name key that the video list listener forwards.
        i.putExtra("cname", activity.courseName);
        activity.startActivity(i, options.toBundle());
    }

}
