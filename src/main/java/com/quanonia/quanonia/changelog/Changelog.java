/*
 * Shows the course changelog fetched from a server and drives an optional course upgrade. onCreate
 * builds the toolbar and list, then posts a Volley request. Its listener classes fill changelogs,
 * attach the adapter and swap the progress bar for the list, reading and writing this activity's
 * package-private fields directly. The update menu item posts a count request, and
 * UpdateCheckResponseListener compares the server counts with the local databases. Through chained
 * confirmation dialogs it starts CourseDownload, which downloads all course data into five
 * databases and ends with either a restart dialog or a retry dialog.
 */
package com.quanonia.quanonia.changelog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.quanonia.quanonia.R;

import dialogs.MessageDialog.Builder;

import app.AppUtils;
import app.ConnectivityChecker;
import app.ads.AdManager;
import app.database.CourseContentDatabase;
import app.database.CourseExampleDatabase;
import app.database.CoursesDatabase;
import app.database.InterviewQuestionsDatabase;
import app.database.YoutubeVideoDatabase;
import app.ui.dialog.CircleProgressDialog;
import app.download.ContentDownloader;
import core.helper.app.network.RequestQueueSingleton;

import java.util.ArrayList;

import org.json.JSONObject;

public class Changelog extends android.support.v7.app.AppCompatActivity {
    /**
     * Found in onCreate before any request is sent; the response and error listeners later toggle
     * its visibility.
     */
    RecyclerView recyclerView;
    /**
     * ChangelogResponseListener appends to it and passes this same list to the adapter; nothing
     * here clears it, so entries would accumulate across responses.
     */
    ArrayList<ChangelogEntry> changelogs = new ArrayList<>();
    /**
     * Holds the last entry parsed; the response listener overwrites it for each array element
     * before adding it to changelogs.
     */
    ChangelogEntry currentChangelog;
    ChangelogAdapter adapter;

    /**
     * Sentinel stored in CourseDownload.status on failure. onPostExecute picks the success dialog
     * only while status is still the initial empty string, so any caught exception routes to the
     * retry dialog.
     */
    String errorMessage = "Exception";

    /**
     * Shown until a successful response hides it; the error listener makes it visible again.
     */
    ProgressBar progressBar;
    TextView versionText;

    Toolbar toolbar;

    CollapsingToolbarLayout collapsingToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changelog);
        // Slides the window in over 400 ms. Disallowing overlap makes the enter transition wait
        // until the calling activity's exit transition has finished.
        Slide slide = new Slide();
        slide.setDuration(400);
        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setEnterTransition(slide);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must come before getSupportActionBar below, which returns null until a toolbar is
        // installed as the action bar.
        setSupportActionBar(toolbar);
        toolbar.setTitle("Course Changelog");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow requests an interstitial and closes the activity, without the shouldShowAd
        // check that onBackPressed makes.
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        versionText = (TextView) findViewById(R.id.appVersion);
        versionText.setText("Developer Room\n(Version : 2.5)");
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapseToolbarChangelog);
        collapsingToolbar.setTitle("Course Changelog");
        progressBar = (ProgressBar) findViewById(R.id.loadChangelog);
        recyclerView = (RecyclerView) findViewById(R.id.changeLogList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // The changelog is requested only when online. Offline, the indefinite snackbar's Dismiss
        // closes the whole activity, and the list is never filled.
        if (ConnectivityChecker.isConnected(this)) {
            loadChangelogs();
        } else {
            Snackbar snackbar = AppUtils.createSnackbar(findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
            snackbar.setAction("Dismiss", new FinishClickListener(this));
        }
        // Runs in both branches, so the banner is added whether or not the changelog loads.
        setupRootLayout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.changelog_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, including home, falls through to the superclass unchanged.
        if (item.getItemId() == R.id.updateCourse)
            checkForUpdates();
        return super.onOptionsItemSelected(item);
    }

    private void checkForUpdates() {
        // Offline, this shows a snackbar that only closes itself and leaves the activity open,
        // unlike the offline case in onCreate, which finishes it.
        if (ConnectivityChecker.isConnected(this))
            checkCourseCount();
        else {
            Snackbar snackbar = AppUtils.createSnackbar(findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("Dismiss", new SnackbarDismissListener(this, snackbar));
            ((TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            snackbar.show();
        }
    }

    /**
     * POSTs to the URL in the get_changelogs string resource. ChangelogResponseListener parses the
     * reply into changelogs, and a network or parse failure ends in ChangelogErrorListener. Volley
     * delivers both on the main thread, so they may touch views.
     */
    private void loadChangelogs() {
        com.android.volley.toolbox.StringRequest request =
                new com.android.volley.toolbox.StringRequest(Request.Method.POST, getResources().getString(R.string.get_changelogs),
                        new ChangelogResponseListener(this),
                        new ChangelogErrorListener(this)
                );
        // Returns at once; the listeners run when the request completes.
        RequestQueueSingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Shows a progress dialog, then POSTs to the get_count URL. Both listeners receive this same
     * dialog instance and dismiss it when they run.
     */
    private void checkCourseCount() {
        final CircleProgressDialog dialog = new CircleProgressDialog(this);
        dialog.setTitle("Checking for Updates");
        dialog.setMessage("Please wait...");
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideBottomUp;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Neither back nor outside touches close it; only a listener's dismiss ends the wait.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing())
            dialog.show();
        String mUrl = getResources().getString(R.string.get_count);

        com.android.volley.toolbox.StringRequest getRequest = new com.android.volley.toolbox.StringRequest(Request.Method.POST, mUrl,
                new UpdateCheckResponseListener(this, dialog),
                new UpdateCheckErrorListener(this, dialog)

        );
        RequestQueueSingleton.getInstance(this).addToRequestQueue(getRequest);

    }

    /**
     * Hands the root RelativeLayout to AdManager for a banner.
     */
    private void setupRootLayout() {
        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.changelogRootView);
        AdManager.showRelativeBanner(this, rootLayout);
    }

    @Override
    public void onBackPressed() {
        // Finishes through the superclass first, then shows an interstitial only when AdManager
        // allows one.
        super.onBackPressed();
        if (AdManager.shouldShowAd())
            AdManager.showInterstitial(this);
    }

    /**
     * An inner task, so it holds the activity. An AsyncTask executes once, which is why the retry
     * and confirm callbacks create a new instance. onPreExecute, onProgressUpdate and
     * onPostExecute run on the main thread; doInBackground runs on a worker.
     */
    @SuppressLint("StaticFieldLeak")
    class CourseDownload extends AsyncTask<Void, Integer, Void> {
        Changelog changelog;
        CircleProgressDialog dialog;
        /**
         * Stays empty on success; set to errorMessage when any step throws.
         */
        String status = "";
        String requestUrl = "";
        String response = "";

        @Override
        protected void onPreExecute() {
            // Exposed so RestartAppCallback and RetryDownloadCallback can reach the activity
            // through the task.
            changelog = Changelog.this;
            dialog = new CircleProgressDialog(changelog);
            dialog.setTitle("Upgrading Courses");
            dialog.setMessage("Downloading");
            // Horizontal style with max 100, so the values passed to publishProgress read directly
            // as percentages.
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMax(100);
            dialog.setProgress(0);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideBottomUp;
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (!dialog.isShowing())
                dialog.show();
            // Resolved on the main thread before the background work begins.
            requestUrl = getResources().getString(R.string.get_course_all);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Blocking fetch on the worker thread; a failure here skips every insert.
                response = new ContentDownloader(changelog).fetchText(requestUrl);
                publishProgress(20);
                // Each insert reparses the full response and reads one array. The steps run in
                // order, reporting 20, 50, 70, 80, 90, then 100. If, say, the example insert
                // throws, courses and content are already stored, progress stays at 70, and the
                // last two tables are untouched.
                new CoursesDatabase(getApplicationContext()).insertCourses(new JSONObject(response).optJSONArray("Courses"));
                publishProgress(50);
                new CourseContentDatabase(getApplicationContext()).insertCourseContent(new JSONObject(response).optJSONArray("Course_Content"));
                publishProgress(70);
                new CourseExampleDatabase(getApplicationContext()).insertCourseExamples(new JSONObject(response).optJSONArray("Course_Example"));
                publishProgress(80);
                new YoutubeVideoDatabase(getApplicationContext()).insertVideos(new JSONObject(response).optJSONArray("Youtube_Video"));
                publishProgress(90);
                new InterviewQuestionsDatabase(getApplicationContext()).insertQuestions(new JSONObject(response).optJSONArray("Interview_Ques"));
                publishProgress(100);
            } catch (Exception e) {
                // The exception is only logged; status alone carries the failure to onPostExecute.
                e.printStackTrace();
                status = errorMessage;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Called for each publishProgress; only the first value is used.
            dialog.setProgress(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Example: with no exception, status is still "", so the success branch runs; after a
            // failure status is errorMessage and the else branch offers a retry.
            if (status != errorMessage && status == "") {
                if (dialog.isShowing())
                    dialog.dismiss();
                Builder builder = new Builder(changelog);
                builder.setTitle("Upgrade Done");
                builder.setContent("You have successfully Upgraded");
                // Not cancellable, so the only way out is the restart button.
                builder.setCancelable(false);
                builder.setIcon(R.drawable.successful);
                builder.setPositiveText("OK, Restart App");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                // Receives this task so the callback can reach the activity through its changelog
                // field.
                builder.onPositive(new RestartAppCallback(this));
                builder.show();
            } else {
                if (dialog.isShowing())
                    dialog.dismiss();
                Builder builder = new Builder(changelog);
                builder.setTitle("There may be connection problem, Try Again");
                builder.setContent("Try Again...");
                // Cancellable, so the user may close it without retrying.
                builder.setCancelable(true);
                builder.setIcon(R.drawable.error);
                builder.setPositiveText("Retry");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                // Retry builds a new CourseDownload on the same activity rather than reusing this
                // finished task.
                builder.onPositive(new RetryDownloadCallback(this));
                builder.show();
            }
        }
    }
}
