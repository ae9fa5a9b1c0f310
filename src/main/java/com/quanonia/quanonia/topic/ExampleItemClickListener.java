/*
 * Opens ExampleContentView for a tapped example row, using a scene transition. The item is looked
 * up by position in the fragment's topics, which ExampleFilterRunnable keeps equal to the shown
 * list after a search. The local path is read fresh from CourseExampleDatabase rather than from
 * the item, so it includes a path stored by a download made after the list loaded. Id and trimmed
 * strings are put in a bundle under the keys below.
 */
package com.quanonia.quanonia.topic;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.database.CourseExampleDatabase;

import com.quanonia.quanonia.content_view.ExampleContentView;

class ExampleItemClickListener implements ExampleAdapter.RecyclerTouchListener
{
    final ExamplesFragment fragment;

    ExampleItemClickListener(ExamplesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        ExampleItem topic = fragment.topics.get(position);
        int topicId = topic.getId();
        String topicName = topic.getName();
        String courseName = topic.getCourseName();
        String url = topic.getUrl();

        String localPath = new CourseExampleDatabase(fragment.getActivity()).getExampleLocalPath(courseName, topicName);

        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity());
        Intent intent = new Intent(fragment.getActivity(), ExampleContentView.class);
        Bundle bundle = new Bundle();
        bundle.putInt("exId", topicId);
        bundle.putString("courseName", courseName.trim());
        bundle.putString("exampleName", topicName.trim());
        bundle.putString("exampleUrl", url.trim());
        bundle.putString("localPathExample", localPath.trim());
        intent.putExtras(bundle);
        fragment.startActivity(intent, options.toBundle());

    }
}
