/*
 * Shows the stored courses as a swipe-to-refresh list and offers to download again any cover
 * images that could not be loaded. Each load runs in RefreshListTask. Its worker thread calls
 * loadCourses, which fills the course lists and missingCovers from the database. Its UI-thread
 * step then builds a new adapter, attaches the click listener, switches between the empty view and
 * the list, and calls offerMissingCovers. DownloadImage fetches each missing cover, stores where
 * it was saved and then starts another RefreshListTask; the lists, missingCovers and
 * refreshMessageRequested are fields shared by these threads and by the listener classes.
 */
package com.quanonia.quanonia.home;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.quanonia.quanonia.R;

import app.AppUtils;
import app.database.CoursesDatabase;
import app.download.ContentDownloader;
import app.ui.dialog.CircleProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment2 extends android.support.v4.app.Fragment{

    LinearLayout mainLayout,emptyView,loadingView;
    TextView searchResult;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;

    Cursor cursor;
    CoursesDatabase database;
    Course2 currentCourse;
    /**
     * courses is the list each new adapter is built from; allCourses is filled with the same items
     * but as a separate list object.
     */
    ArrayList<Course2> courses  = new ArrayList<>();
    ArrayList<Course2> allCourses  = new ArrayList<>();
    CourseAdapter2 adapter;
    MaterialSearchView searchView;
    /**
     * When true, the next successful load shows a "Refresh Completed" snackbar and then clears the
     * flag, so later loads stay silent until it is set again.
     */
    boolean refreshMessageRequested = false;
    /**
     * Holds the names of courses whose cover could not be loaded, because the name is the key
     * DownloadImage uses to look up each course. It is null until the first load runs.
     */
    List<String> missingCovers;

    public CourseFragment2(){}

    /**
     * Runs on the RefreshListTask worker thread. Both lists are new, so a reload replaces them
     * rather than appending, and the adapter on screen keeps its own list until the reload is
     * shown. missingCovers is a new list on every call.
     */
    private void loadCourses()
    {

        missingCovers = new ArrayList<>();

        courses = new ArrayList<>();
        allCourses = new ArrayList<>();

        database = new CoursesDatabase(getActivity());
        cursor = database.getCoursesByType("%");

        // A null or empty cursor leaves both lists empty, and the UI step then shows the empty
        // view.
        if(cursor != null && cursor.getCount() > 0)
        {
            while (cursor.moveToNext())
            {

                // Column 1 is read as the name, column 2 as the description and column 3 as the
                // stored cover location.
                String courseName = cursor.getString(1);
                String courseDesc = cursor.getString(2);
                // A new ContentDownloader is made for each row; a null bitmap means nothing could
                // be loaded from the stored location.
                Bitmap courseCover = new ContentDownloader(getActivity()).loadBitmap(cursor.getString(3));
                if(courseCover == null)
                {
                    // no stored cover: fall back to the brand logo and remember the course for re-download
                    courseCover = ((BitmapDrawable) getResources().getDrawable(R.drawable.brandlogo)).getBitmap();
                    missingCovers.add(cursor.getString(1));
                }
                else
                    courseCover = new ContentDownloader(getActivity()).scaleBitmap(courseCover);

                currentCourse = new Course2(courseName,courseDesc,courseCover);

                courses.add(currentCourse);
            }
        }
        // The cursor and database are closed whether or not rows were found. An exception earlier
        // in the loop skips both closes, and RefreshListTask then reports the load as failed.
        if(cursor != null) cursor.close();
        database.close();

        allCourses.addAll(courses);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without this, onCreateOptionsMenu is not called and the search item and listener are
        // never installed.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.activity_course,container,false);

        //init view
        searchView = (MaterialSearchView) getActivity().findViewById(R.id.homeSearchView);
        searchView.setCloseIcon(getActivity().getResources().getDrawable(R.drawable.search_close_icon));
        searchView.setBackIcon(getActivity().getResources().getDrawable(R.drawable.search_back_icon));
        searchView.setBackground(getActivity().getDrawable(R.drawable.round_corner));
        mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);
        emptyView = (LinearLayout) view.findViewById(R.id.emptyView);
        loadingView = (LinearLayout) view.findViewById(R.id.loadingView);
        searchResult = (TextView) view.findViewById(R.id.searchResult);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The first load starts only once the views exist, because RefreshListTask uses
        // swipeRefresh and the list views.
        RefreshListTask refreshTask = new RefreshListTask();
        refreshTask.execute();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //setup search action
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.action_menu, menu);
        MenuItem item = menu.findItem(R.id.search);
        // Ties the activity's search view to this menu's search item and routes its query text to
        // SearchQueryListener.
        searchView.setMenuItem(item);
        searchView.setHint("Search Course...");
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    private void setAdapterListener()
    {
        // Must follow the creation of each new adapter, because the touch listener belongs to that
        // adapter instance.
        adapter.setTouchListener(new CourseItemClickListener(this));
    }

    /**
     * Offers to download the covers that the last load could not find. Called when a load of the
     * list has finished.
     */
    void offerMissingCovers() {

        // missingCovers is null before the first load finishes, and an empty list means no
        // snackbar is shown.
        if(missingCovers != null && missingCovers.size() > 0 )
        {
            Snackbar mySnackbar = AppUtils.createSnackbar(getActivity().findViewById(android.R.id.content),"Few Cover Images need to be Downloaded", Snackbar.LENGTH_INDEFINITE);
            // An indefinite snackbar stays on screen until it is dismissed or its action is
            // tapped.
            mySnackbar.setAction("Re-Download", new DownloadClickListener(this));
            mySnackbar.show();
        }
    }

    @SuppressLint("StaticFieldLeak")
    class DownloadImage extends AsyncTask<Void,Void,Void>
    {
        CircleProgressDialog dialog;
        CoursesDatabase database;
        ContentDownloader imageHelper;


        @Override
        protected void onPreExecute() {
            dialog = new CircleProgressDialog(getActivity());
            dialog.setTitle("Downloading Covers");
            dialog.setMessage("Please wait...");
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideBottomUp;
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // The database and downloader are created on the UI thread here and then used on the
            // worker thread in doInBackground.
            database = new CoursesDatabase(getActivity());
            imageHelper = new ContentDownloader(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {

            for (int i = 0; i < missingCovers.size(); i++) {

                String courseUrl = database.getCourseUrl(missingCovers.get(i));

                // A course whose stored URL is empty is skipped, so it gets the logo fallback
                // again on the next load.
                if(!courseUrl.equals(""))
                {
                    String imageLocation = imageHelper.downloadImage(courseUrl,missingCovers.get(i));
                    // The location is stored under the course name, so the reload reads the new
                    // cover through column 3.
                    database.updateCourseCover(missingCovers.get(i),imageLocation);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // The reload started next assigns a new missingCovers built from the updated rows, so
            // covers that still fail are offered again.
            missingCovers.clear();
            new RefreshListTask().execute();

            // The dialog closes while the reload is still running, and the success message appears
            // whatever the outcome of each download.
            dialog.dismiss();
            Snackbar mySnackbar = AppUtils.createSnackbar(getActivity().findViewById(android.R.id.content),"Covers Updated Successfully", Snackbar.LENGTH_LONG);
            mySnackbar.show();
        }
    }

    @SuppressLint("StaticFieldLeak")
    class RefreshListTask extends AsyncTask<Void,Void,Boolean>
    {
        @Override
        protected void onPreExecute()
        {
            swipeRefresh.setRefreshing(true);
        }

        @Override
        protected Boolean doInBackground(Void... param)
        {
            try{

                // Waits one second before loading. An interrupt, or any exception from
                // loadCourses, lands in the catch and makes the task return false.
                Thread.sleep(1000);
                loadCourses();
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean isLoaded)
        {
            if(isLoaded)
            {
                // Each successful load builds a new adapter from the newly created courses list
                // and replaces the previous adapter.
                adapter = new CourseAdapter2(getActivity(),courses);
                recyclerView.setAdapter(adapter);
                setAdapterListener();
                // This runs after every successful load, so the cover snackbar comes back on each
                // refresh while any cover is still missing.
                offerMissingCovers();

                // The loading view is hidden only on success; after a failed load the views are
                // left as they were.
                loadingView.setVisibility(View.GONE);
                // Example: a database with no course rows gives 0 items, so the empty view is
                // shown and the list layout is hidden.
                if(adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                }
                else {
                    emptyView.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                }

                if(refreshMessageRequested)
                {
                    Snackbar mySnackbar = AppUtils.createSnackbar(getActivity().findViewById(android.R.id.content),"Refresh Completed", Snackbar.LENGTH_LONG);

                    View snackView = mySnackbar.getView();
                    // The snackbar's text view is found by its snackbar_text id so that its text
                    // can be centred.
                    TextView textView = (TextView) snackView.findViewById(R.id.snackbar_text);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    mySnackbar.show();

                    refreshMessageRequested = false;
                }

            }

            // This runs on both success and failure, so the spinner started in onPreExecute always
            // stops.
            swipeRefresh.setRefreshing(false);
        }
    }
}
