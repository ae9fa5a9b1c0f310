package com.quanonia.quanonia.home;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.quanonia.quanonia.R;
import com.quanonia.quanonia.topic.TopicActivity;

/**
 * This class handles the event of a click on an item in "Courses" view.
 * It opens the topic screen of the clicked course with a scene transition
 * animation, passing the course name, type and cover image path.
 */
class CourseItemClickListener implements CourseAdapter2.RecyclerTouchListener {

    private final CourseFragment2 fragment;

    CourseItemClickListener(CourseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        CourseAdapter2 adapter = (CourseAdapter2) 
            fragment.recyclerView.getAdapter();

        // The position indexes the adapter's current, possibly filtered, list, so it matches the
        // tapped row rather than allItems.
        String courseName = adapter.getItems().get(position).getName();
        ActivityOptions anim = ActivityOptions
            .makeSceneTransitionAnimation(fragment.getActivity());
        Intent intent = new Intent(fragment.getActivity(), TopicActivity.class);
        intent.putExtra("course_name", courseName);
        intent.putExtra("course_type", adapter.getItems().get(position).getType());
        // Path is external storage directory + root path string + course name + ".PNG"; a course
        // "Java" gives a path ending in "Java.PNG".
        intent.putExtra("image_url",
               Environment.getExternalStorageDirectory() + 
                        fragment.getString(R.string.get_root_path)
                        + courseName + ".PNG");
        // Started through the fragment so the transition bundle built from its activity applies.
        fragment.startActivity(intent, anim.toBundle());
    }
}
