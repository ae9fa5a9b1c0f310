/*
 * Opens InterviewActivity for the tapped list item. It passes the item's course name as the
 * "cname" extra and starts the activity with a scene transition from the fragment's activity.
 */
package com.quanonia.quanonia.home;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.quanonia.quanonia.interview.InterviewActivity;

class InterviewClickListener2 implements InterviewAdapter.RecyclerTouchListener
{
    final InterviewFragment fragment;

    InterviewClickListener2(InterviewFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(View view, int position)
    {
        // The item is read from the adapter currently set on the recycler view, so position
        // indexes that adapter's current items.
        InterviewAdapter adapter = (InterviewAdapter) fragment.recyclerView.getAdapter();
        Interview interview = adapter.getItems().get(position);
        String cname = interview.getCourseName();

        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity());
        Intent intent = new Intent(fragment.getActivity(), InterviewActivity.class);
        intent.putExtra("cname",cname);
        fragment.startActivity(intent, options.toBundle());
    }
}
