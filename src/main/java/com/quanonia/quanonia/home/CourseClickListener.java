/*
 * Opens the video list for a tapped course. It takes the adapter currently set on the fragment's
 * list and reads the course name at the tapped position from that adapter's current, possibly
 * filtered, items. It then starts VideoListActivity with the name in the "course_name" extra and a
 * scene transition animation.
 */
package com.quanonia.quanonia.home;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.quanonia.quanonia.youtube_video.VideoListActivity;

class CourseClickListener implements CourseAdapter.RecyclerTouchListener {

    final CourseFragment courseFragment;

    CourseClickListener(CourseFragment courseFragment) {
        this.courseFragment = courseFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Read at click time because each refresh task run sets a new adapter on the list.
        CourseAdapter courseAdapter = (CourseAdapter) courseFragment
                .courseList.getAdapter();
        String courseName = courseAdapter.getItems().get(position).getCourseName();

        ActivityOptions activityOptions = ActivityOptions
                .makeSceneTransitionAnimation(courseFragment.getActivity());
        Intent courseIntent = new Intent(courseFragment.getActivity(),
                VideoListActivity.class);
        courseIntent.putExtra("course_name", courseName);

        courseFragment.startActivity(courseIntent, activityOptions.toBundle());
    }
}
