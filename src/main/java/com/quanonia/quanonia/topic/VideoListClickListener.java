/*
 * Closes the floating menu and opens VideoListActivity with a scene transition, forwarding the
 * course_name extra that this activity itself was started with.
 */
package com.quanonia.quanonia.topic;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.quanonia.quanonia.youtube_video.VideoListActivity;

class VideoListClickListener implements View.OnClickListener {
    final TopicActivity activity;

    VideoListClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menu.close(true);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
        Intent i = new Intent(activity, VideoListActivity.class);
        // getStringExtra returns null when the extra is absent, and that null is passed on as it
        // is.
        i.putExtra("course_name", activity.getIntent().getStringExtra("course_name"));
        activity.startActivity(i,options.toBundle());
    }

}
