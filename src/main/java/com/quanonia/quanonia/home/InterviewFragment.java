/*
 * Shows a list of courses with their interview question counts, refreshed by swiping.
 * RefreshListTask runs loadInterviews on a worker thread to fill the lists from the database. Back
 * on the UI thread it builds a new adapter, attaches InterviewClickListener2 and switches between
 * the empty view and the list. A swipe goes through InterviewRefreshListener, which sets
 * refreshMessageRequested so that load ends with a "Refresh Completed" snackbar; search text from
 * the activity's search view goes to InterviewSearchListener.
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

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.quanonia.quanonia.R;

import app.AppUtils;
import app.database.InterviewQuestionsDatabase;

import java.util.ArrayList;

public class InterviewFragment extends android.support.v4.app.Fragment{

    LinearLayout mainLayout,emptyView,loadingView;
    TextView searchResult;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;

    Cursor cursor;
    InterviewQuestionsDatabase database;
    Interview currentInterview;
    ArrayList<Interview> interviews  = new ArrayList<>();
    ArrayList<Interview> allInterviews  = new ArrayList<>();
    InterviewAdapter adapter;
    MaterialSearchView searchView;
    /**
     * Set by InterviewRefreshListener and cleared once the "Refresh Completed" snackbar is shown,
     * so only loads started by a swipe show it.
     */
    boolean refreshMessageRequested = false;

    public InterviewFragment(){}

    /**
     * Runs on the RefreshListTask worker thread. Both lists are new, so a reload replaces them and
     * the adapter on screen keeps its own list until the reload is shown.
     */
    private void loadInterviews()
    {

        interviews = new ArrayList<>();
        allInterviews = new ArrayList<>();

        database = new InterviewQuestionsDatabase(getActivity());
        // Each row is read with column 0 as the course name and column 1 as its question count.
        cursor = database.getCourseQuestionCounts();

        // A null or empty cursor leaves both lists empty, and the UI step then shows the empty
        // view.
        if(cursor != null && cursor.getCount() > 0)
        {
            while (cursor.moveToNext())
            {

                String courseName = cursor.getString(0);
                int questionCount = cursor.getInt(1);

                currentInterview = new Interview(courseName,questionCount);

                interviews.add(currentInterview);
            }
        }
        // The cursor and database are closed whether or not rows were found. An exception inside
        // the loop skips both closes, and the task then reports the load as failed.
        if(cursor != null) cursor.close();
        database.close();

        // allInterviews ends up with the same items as interviews, but as a separate list object.
        allInterviews.addAll(interviews);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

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

        // Turns on the options menu, so onCreateOptionsMenu runs and installs the search item and
        // listener.
        setHasOptionsMenu(true);
        super.onViewCreated(view, savedInstanceState);

        // The first load starts only once the views exist, because the task uses swipeRefresh and
        // the list views.
        RefreshListTask refreshTask = new RefreshListTask();
        refreshTask.execute();

        swipeRefresh.setOnRefreshListener(new InterviewRefreshListener(this));

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //setup search action
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.action_menu, menu);
        MenuItem item = menu.findItem(R.id.search);
        searchView.setMenuItem(item);
        searchView.setHint("Search Interview Questions...");
        // Routes the activity search view's query text to InterviewSearchListener for this
        // fragment.
        searchView.setOnQueryTextListener(new InterviewSearchListener(this));
    }

    void setAdapterListener()
    {
        // Must follow the creation of each new adapter, because the listener is set on that
        // adapter instance.
        adapter.setTouchListener(new InterviewClickListener2(this));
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
                // loadInterviews, makes the task return false.
                Thread.sleep(1000);
                loadInterviews();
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
                // Each successful load builds a new adapter from the newly created interviews list
                // and replaces the previous adapter.
                adapter = new InterviewAdapter(getActivity(),interviews);
                recyclerView.setAdapter(adapter);
                setAdapterListener();

                loadingView.setVisibility(View.GONE);
                // Example: if the query returns no rows, the item count is 0, so the empty view is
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
                    TextView textView = (TextView) snackView.findViewById(R.id.snackbar_text);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    mySnackbar.show();

                    // Reset so that later loads, such as the first one after a new view is
                    // created, show no message.
                    refreshMessageRequested = false;
                }

            }

            // This runs on both success and failure, so the spinner started in onPreExecute always
            // stops.
            swipeRefresh.setRefreshing(false);
        }
    }
}
