/*
 * Shows the courses stored in the local video database as a searchable, swipe-refreshable list.
 * RefreshListTask waits one second and reads course names and video counts through
 * loadCoursesFromDb off the main thread. Back on the main thread, it builds a fresh CourseAdapter,
 * attaches the click listener and switches between the empty and content layouts. The search view
 * belongs to the hosting activity; this fragment styles it and hands query changes to
 * HomeSearchQueryListener, which filters whichever adapter is set on courseList at that moment.
 */
package com.quanonia.quanonia.home;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppUtils;
import app.database.YoutubeVideoDatabase;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.quanonia.quanonia.R;

import java.util.ArrayList;

public class CourseFragment extends android.support.v4.app.Fragment {

    LinearLayout emptyLayout, contentLayout;
    LinearLayout loadingLayout;
    YoutubeVideoDatabase dbHelper;
    Cursor cursor;
    ArrayList<Course> courses = new ArrayList<>();
    ArrayList<Course> allCourses = new ArrayList<>();
    Course currentCourse;
    RecyclerView courseList;
    CourseAdapter courseAdapter;
    TextView searchResultText;
    MaterialSearchView searchView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Starts false, so the first load shows no snackbar. It is cleared after the message is shown,
     * so each request gets one message.
     */
    boolean showRefreshMessage = false;

    /**
     * Rebuilds both lists from getCourseVideoCounts. Column 0 is the course name and column 1 its
     * video count. A null or empty cursor leaves both lists empty, which the refresh task then
     * shows as the empty view. Both lists are new, so the adapter on screen keeps its own list
     * until the refresh task replaces it.
     */
    public void loadCoursesFromDb() {
        courses = new ArrayList<>();
        allCourses = new ArrayList<>();
        dbHelper = new YoutubeVideoDatabase(getActivity());
        cursor = dbHelper.getCourseVideoCounts();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String courseName = cursor.getString(0);
                int numberOfVideo = cursor.getInt(1);
                currentCourse = new Course(courseName, numberOfVideo);
                courses.add(currentCourse);
            }
        }
        if (cursor != null) cursor.close();
        dbHelper.close();
        allCourses.addAll(courses);
    }

    /**
     * Runs in AsyncTask order: onPreExecute and onPostExecute on the main thread, doInBackground
     * on a worker thread in between.
     */
    @SuppressLint("StaticFieldLeak")
    class RefreshListTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            swipeRefresh.setRefreshing(true);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // The pause comes before the database read, so the refresh spinner stays visible
                // for at least one second.
                Thread.sleep(1000);
                loadCoursesFromDb();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                // A new adapter on each run drops any active search filter. The click listener
                // must be attached again because it is held by the adapter.
                courseAdapter = new CourseAdapter(getActivity(), courses);
                courseList.setAdapter(courseAdapter);
                setupItemClick();

                loadingLayout.setVisibility(View.GONE);
                // Zero rows after a load, for example from an empty database, shows emptyLayout
                // instead of the list.
                if (courseAdapter.getItemCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                }

                if (showRefreshMessage) {
                    Snackbar refreshSnackbar = AppUtils.createSnackbar(
                            getActivity().findViewById(android.R.id.content),
                            "Refresh Completed",
                            Snackbar.LENGTH_LONG
                    );
                    TextView refreshText = refreshSnackbar
                            .getView()
                            .findViewById(R.id.snackbar_text);

                    refreshText.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    refreshSnackbar.show();

                    showRefreshMessage = false;
                }

            }
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_course, container, false);

        // Looked up in the activity rather than in this fragment's view. The web link fragment
        // configures the same view.
        searchView = getActivity().findViewById(R.id.homeSearchView);
        searchView.setCloseIcon(getActivity().getResources().getDrawable(R.drawable.search_close_icon));
        searchView.setBackIcon(getActivity().getResources().getDrawable(R.drawable.search_back_icon));
        searchView.setBackground(getActivity().getDrawable(R.drawable.round_corner));

        contentLayout = view.findViewById(R.id.mainLayout);
        emptyLayout = view.findViewById(R.id.emptyView);
        loadingLayout = view.findViewById(R.id.loadingView);
        searchResultText = view.findViewById(R.id.searchResult);

        courseList = view.findViewById(R.id.recyclerView);
        courseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseList.setHasFixedSize(true);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to run, which is where the search query listener gets
        // attached.
        setHasOptionsMenu(true);
        super.onViewCreated(view, savedInstanceState);

        // Runs on each view creation, so a recreated view gets its list rebuilt from the database.
        new RefreshListTask().execute();

        swipeRefresh.setOnRefreshListener(new CourseRefreshListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.action_menu, menu);

        MenuItem item = menu.findItem(R.id.search);
        // Binds the search view to the menu's search item before the hint and listener are set.
        searchView.setMenuItem(item);
        searchView.setHint("Search Videos...");
        searchView.setOnQueryTextListener(new HomeSearchQueryListener(this));
    }

    void setupItemClick() {
        courseAdapter.setOnItemClickListener(new CourseClickListener(this));
    }
}
