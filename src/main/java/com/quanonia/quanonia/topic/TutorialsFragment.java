/*
 * Shows the tutorial topics of one course in a searchable list. onCreateView inflates the layout,
 * takes the host activity's app bar and gives it a new Behavior. onViewCreated loads rows for the
 * intent's course_name from CourseContentDatabase, keeping that name in courseName, and builds the
 * TutorialAdapter. It then shows the empty view when there are no rows and installs the
 * item-click, focus, query and drag listeners. The topics list is shared: after a search it is
 * replaced by the adapter's shown list, and item clicks index into it.
 */
package com.quanonia.quanonia.topic;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanonia.quanonia.R;

import app.database.CourseContentDatabase;

import com.arlib.floatingsearchview.FloatingSearchView;

import java.util.ArrayList;

public class TutorialsFragment extends android.support.v4.app.Fragment {
    RecyclerView recyclerView;
    TutorialAdapter adapter;
    TutorialItem topic;
    ArrayList<TutorialItem> topics = new ArrayList<>();
    CourseContentDatabase dbHelper;
    Cursor cursor;
    FloatingSearchView searchView;
    LinearLayout emptyView;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBar;
    AppBarLayout.Behavior appBarBehavior;
    CoordinatorLayout.LayoutParams appBarParams;
    String courseName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_topics_content,container,false);

        // The app bar belongs to the host activity's layout, not this fragment's, so the
        // activity's views must already exist.
        appBar = (AppBarLayout) getActivity().findViewById(R.id.app_bar);
        appBarParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        // A new Behavior is set so that getBehavior returns an AppBarLayout.Behavior that
        // onViewCreated can give a drag callback.
        appBarParams.setBehavior(new AppBarLayout.Behavior());
        appBarBehavior = (AppBarLayout.Behavior) appBarParams.getBehavior();
        collapsingToolbar = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapse_toolbar);

        emptyView = (LinearLayout) view.findViewById(R.id.emptyTutorialView);
        searchView = (FloatingSearchView)view.findViewById(R.id.topicContentSearch);
        searchView.setCloseSearchOnKeyboardDismiss(true);
        recyclerView = (RecyclerView)view.findViewById(R.id.topicRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Must run before the adapter is built, because loadTopics assigns a new list to topics
        // and the adapter keeps the reference it is given.
        loadTopics();
        adapter = new TutorialAdapter(getActivity(), topics);
        recyclerView.setAdapter(adapter);
        setItemClickListener();

        // Checked once, right after loading, against the full list.
        if(adapter.getItemCount() == 0)
        {
            emptyView.setVisibility(View.VISIBLE);
        }

        if (appBar != null) {
            searchView.setOnFocusChangeListener(new TutorialSearchFocusListener(TutorialsFragment.this));
        }

        searchView.setOnQueryChangeListener(new TutorialQueryListener(TutorialsFragment.this));
        appBarBehavior.setDragCallback(new TutorialDragCallback(TutorialsFragment.this));
    }

    private void setItemClickListener() {
        adapter.setTouchListener(new TutorialItemClickListener(this));
    }


    /**
     * Fills a new topics list, so a second call, when the view is created again, does not
     * duplicate the rows.
     */
    void loadTopics()
    {
        topics = new ArrayList<>();
        Intent intent = getActivity().getIntent();
        courseName = intent.getStringExtra("course_name");
        dbHelper = new CourseContentDatabase(getActivity());
        cursor = dbHelper.getCourseContentByName(courseName);
        if (cursor != null && cursor.getCount() > 0)
        {
            while (cursor.moveToNext())
            {
                // Columns are read by position 0 to 4, so the query must return them in this
                // order; text values are trimmed as they are read.
                int idTopic = cursor.getInt(0);
                String topicName = cursor.getString(1).trim();
                String topicCourse = cursor.getString(2).trim();
                String topicUrl = cursor.getString(3).trim();
                String localPath = cursor.getString(4).trim();
                topic = new TutorialItem(idTopic, topicName, topicCourse, topicUrl, localPath);
                topics.add(topic);

            }
        }
        // Cursor and helper are closed before returning, so the database is not held open while
        // the list is shown.
        if (cursor != null) cursor.close();
        dbHelper.close();
    }
}
