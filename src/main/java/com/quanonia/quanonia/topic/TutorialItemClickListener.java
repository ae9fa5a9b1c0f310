/*
 * Opens TutorialContentView for a tapped tutorial row, using a scene transition. The item is
 * looked up by position in the fragment's topics, which TutorialFilterRunnable keeps equal to the
 * shown list after a search. The local path is read fresh from CourseContentDatabase rather than
 * from the item, so the newest stored value is passed. Id and trimmed strings go into a bundle
 * under keys that differ from the example view's.
 */
package com.quanonia.quanonia.topic;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.database.CourseContentDatabase;

import com.quanonia.quanonia.content_view.TutorialContentView;

class TutorialItemClickListener implements TutorialAdapter.RecyclerTouchListener
{
    final TutorialsFragment fragment;

    TutorialItemClickListener(TutorialsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        TutorialItem topic = fragment.topics.get(position);
        int topicId = topic.getId();
        String topicName = topic.getName().trim();
        String courseName = topic.getCourseName().trim();
        String url = topic.getUrl();

        String localPath = new CourseContentDatabase(fragment.getActivity()).getLocalPath(courseName, topicName);

        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity());
        Intent intent = new Intent(fragment.getActivity(), TutorialContentView.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", topicId);
        bundle.putString("courseName", courseName.trim());
        bundle.putString("topicName", topicName.trim());
        bundle.putString("url", url.trim());
        bundle.putString("localPath", localPath.trim());
        intent.putExtras(bundle);
        fragment.startActivity(intent, options.toBundle());

    }
}
