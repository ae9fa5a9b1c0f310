/*
 * Launch screen that makes sure the course content cache exists and is current before opening
 * HomeActivity. onCreate checks the storage permission, then checkConnection either goes home on
 * cached courses when offline or calls fetchCourseCounts. That method's listeners store the server
 * counts and the opened databases in this activity's fields. Depending on those counts, the flow
 * ends in goToHome, a dialog, or the CourseDownload task, which reads the same fields to refill
 * tables and then goes home or offers a retry. Dialog callbacks and Volley listeners are separate
 * classes that hold this activity and call its package-private methods.
 */
package com.quanonia.quanonia.splashscreen;

import dialogs.MessageDialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.AppUtils;
import app.ConnectivityChecker;
import app.database.CourseContentDatabase;
import app.database.CourseExampleDatabase;
import app.database.CoursesDatabase;
import app.database.InterviewQuestionsDatabase;
import app.database.YoutubeVideoDatabase;
import app.download.ContentDownloader;
import core.helper.app.network.RequestQueueSingleton;
import app.ui.dialog.CircleProgressDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quanonia.quanonia.R;
import com.quanonia.quanonia.home.HomeActivity;

import org.json.JSONObject;

public class SplashScreen extends Activity {
    /**
     * This animated placeholder is started when loading begins or after an error, and stopped once
     * the outcome is decided.
     */
    ShimmerFrameLayout shimmerView;
    /**
     * The cache fields are set by CountResponseListener, and courseCache also by checkConnection
     * when offline. CourseDownload reads them, and they are null until one of those has run.
     */
    CoursesDatabase courseCache;
    CourseContentDatabase courseContentCache;
    CourseExampleDatabase courseExampleCache;
    YoutubeVideoDatabase youtubeVideoCache;
    InterviewQuestionsDatabase interviewQuesCache;

    /**
     * Replaced on every fetchCourseCounts call and dismissed by whichever listener handles the
     * reply.
     */
    Snackbar loadingSnackbar;

    /**
     * Server-side counts from the count reply; CourseDownload compares each one with its cache to
     * decide which tables to rewrite.
     */
    int courseCount, courseContentCount, courseExampleCount, youtubeVideoCount, interviewQuesCount;
    /**
     * The value CourseDownload stores in errorMessage when the upgrade throws.
     */
    String errorSentinel="Exception";
    /**
     * Raw text of the full course download, written on the background thread.
     */
    String courseJson = "";

    //method to return true if the storage permission is granted else false
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean hasStoragePermission() {
        // Below Android M permissions are granted at install time, so the check returns true
        // without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    //method to handle the storage permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //checking for storage permission
        if (requestCode == 1) {
            // Request code 1 is the one passed in onCreate. An empty result array, as when the
            // request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                //permission is granted, restarting activity
                Intent intent = getIntent();
                // Finishing and then starting the same intent reruns onCreate, which now passes
                // the permission check and goes on to checkConnection.
                finish();
                startActivity(intent);
            }

            //executing app in background if permission is denied
            else{
                // On denial the home screen is brought to the front; this activity is not finished
                // and stays behind it.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
            }
        }
    }

    //method to proceed to HomeActivity
    final void goToHome(){
        Intent in = new Intent(this, HomeActivity.class);
        // If HomeActivity is already in the task, the activities above it are closed instead of
        // another copy being stacked on top.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        // Finishing after the start, through a 100 ms delayed post, keeps Back from returning to
        // the splash screen.
        finishDelayed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so that the inflated layout uses it.
        setTheme(R.style.AppTheme);

        //drawing the layout behind a transparent status bar
        setContentView(R.layout.activity_splash_screen);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_bottom);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // These layout flags let the content extend under the transparent status bar while keeping
        // the insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        //initializing shimmer view
        shimmerView = findViewById(R.id.shimmer_view_container);

        //checking for write external storage permission
        if (hasStoragePermission()) {
            //checking for connection
            checkConnection();
        }

        //requesting storage permission
        else {
            // The result arrives in onRequestPermissionsResult with request code 1, and nothing
            // else proceeds until then.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);

            //sending a dismissable snackbar
            final Snackbar snackbar = AppUtils.createSnackbar(findViewById(android.R.id.content),
                                                "App won't run without write permission",
                                                Snackbar.LENGTH_INDEFINITE);
            snackbar.setActionTextColor(getResources().getColor(R.color.white));
            snackbar.setAction("Dismiss", new SnackbarDismissListener(this, snackbar));
            // Centers the snackbar message; fetchCourseCounts does the same for the loading
            // snackbar.
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            snackbar.show();
        }
    }

    //method to check connection, falls back to cached courses or shows a dialog with option to retry
    final void checkConnection(){
        if(ConnectivityChecker.isConnected(getApplicationContext())) {
            fetchCourseCounts();
        }

        else{
            // The offline path opens only the courses table. A count above zero, for example 5
            // cached courses, is enough to go home, while 0 shows the retry dialog.
            courseCache=new CoursesDatabase(this);

            if(courseCache.getCourseCount()>0){
                goToHome();
            }

            else {
                //displaying a dialog with info on the connection with option to retry
                new MessageDialog.Builder(this)
                        .setTitle("No Connection!")
                        .setContent("Please Turn on Your Internet Connection.")
                        .setCancelable(false)
                        .setIcon(R.drawable.error)
                        .setPositiveBackgroundColor(R.color.material_dark_red)
                        .setPositiveTextColor(R.color.white)
                        .setPositiveText("Retry")
                        .onPositive(new ConnectionRetryCallback(this))
                        .show();
            }
        }
    }

    //method to fetch the content counts from the url
    final void fetchCourseCounts(){
        // This must run after shimmerView is found in onCreate. Each call, retries included,
        // builds and shows a new loading snackbar.
        shimmerView.startShimmer();

        loadingSnackbar = AppUtils.createTransparentSnackbar(findViewById(android.R.id.content),
                                                            "Loading...",
                                                            Snackbar.LENGTH_INDEFINITE);

        TextView textView = loadingSnackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        loadingSnackbar.show();
        // Both listeners keep this activity so they can update its fields and views; Volley calls
        // them on the main thread.
        Response.Listener<String> countResponseListener = new CountResponseListener(this);
        Response.ErrorListener countErrorListener = new CountErrorListener(this);

        //preparing request
        StringRequest countRequest=new StringRequest(Request.Method.POST,
                getResources().getString(R.string.get_count),
                countResponseListener, countErrorListener);

        //adding request to queue
        RequestQueueSingleton.getInstance(this).addToRequestQueue(countRequest);
    }

    //method to finish this activity after 100 milliseconds
    private void finishDelayed(){
        // The Handler is created on the main thread and posts FinishRunnable to run after 100 ms.
        new Handler().postDelayed(new FinishRunnable(this), 100);
    }

    //class to perform course upgrade if required
    @SuppressLint("StaticFieldLeak")
    class CourseDownload extends AsyncTask<Void, Integer, Void>{
        /**
         * Created in onPreExecute and used by onProgressUpdate and onPostExecute, all of which run
         * on the UI thread.
         */
        CircleProgressDialog progressDialog;
        /**
         * Stays empty on success and is set to errorSentinel when doInBackground throws.
         */
        String errorMessage="";
        /**
         * Holds the get_course_all string resource, which doInBackground passes to fetchText.
         */
        String downloadedJson = "";

        @Override
        protected void onPreExecute() {
            //initializing progress dialog
            progressDialog=new CircleProgressDialog(SplashScreen.this);
            progressDialog.setTitle("Upgrading Courses");
            progressDialog.setMessage("Please wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideBottomUp;
            progressDialog.getWindow().setGravity(Gravity.BOTTOM);
            // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);


            //showing progress dialog
            if (!progressDialog.isShowing())
                progressDialog.show();

            // The resource is read here on the UI thread so that doInBackground has the address
            // ready.
            downloadedJson =  getResources().getString(R.string.get_course_all);

            //showing progress dialog
            if (!progressDialog.isShowing())
                progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A single fetch serves all five tables, and the text is parsed again for each
                // table below.
                courseJson = new ContentDownloader(SplashScreen.this).fetchText((downloadedJson));

                // The progress values 20, 50, 70, 80, 90 and 100 mark fixed steps and are reported
                // whether or not a table was rewritten.
                publishProgress(20);

                // Each table is rewritten only when its server count differs from its cached
                // count, for example 13 against 12 courses. The cache fields must have been set by
                // CountResponseListener; otherwise a NullPointerException ends the task in the
                // catch.
                if (courseCount!=courseCache.getCourseCount()) {
                    CoursesDatabase coursesDb = new CoursesDatabase(getApplicationContext());

                    //inserting into courses
                    coursesDb.insertCourses(new JSONObject(courseJson).optJSONArray("Courses"));
                }

                publishProgress(50);

                if (courseContentCount!=courseContentCache.getCourseContentCount()){
                    CourseContentDatabase courseContentDb=new CourseContentDatabase(getApplicationContext());
                    //inserting into course_content
                    courseContentDb.insertCourseContent(new JSONObject(courseJson).optJSONArray("Course_Content"));
                }

                publishProgress(70);

                if(courseExampleCount!=courseExampleCache.getCourseExampleCount()) {
                    CourseExampleDatabase courseExampleDb=new CourseExampleDatabase(getApplicationContext());
                    courseExampleDb.insertCourseExamples(new JSONObject(courseJson).optJSONArray("Course_Example"));
                }

                publishProgress(80);

                if(youtubeVideoCount!=youtubeVideoCache.getVideoCount()){
                    YoutubeVideoDatabase youtubeVideoDb=new YoutubeVideoDatabase(getApplicationContext());
                    youtubeVideoDb.insertVideos(new JSONObject(courseJson).optJSONArray("Youtube_Video"));
                }

                publishProgress(90);

                if(interviewQuesCount!=interviewQuesCache.getQuestionCount()){
                    InterviewQuestionsDatabase interviewQuestionsDb = new InterviewQuestionsDatabase(getApplicationContext());
                    interviewQuestionsDb.insertQuestions(new JSONObject(courseJson).optJSONArray("Interview_Ques"));
                }

                publishProgress(100);
            }

            catch(Exception e) {
                // Any exception skips the remaining steps, leaves the progress at the last
                // published value, and makes onPostExecute show the retry dialog.
                errorMessage = errorSentinel;
                e.printStackTrace();
                Log.v("Error", "Course Upgrade Error");
            }
            // The task's result is unused; success or failure is passed through errorMessage.
            return null;
        }

        //updating the progress
        @Override
        protected void onProgressUpdate(Integer... values) {
            // Each publishProgress call passes a single value, so only the first element is read.
            progressDialog.setProgress(values[0]);
            super.onProgressUpdate(values);
        }

        //starting next activity in case of no exception
        @Override
        protected void onPostExecute(Void b) {
            //cancelling progress dialog
            if(progressDialog.isShowing())
                progressDialog.dismiss();

            //checking for errors during the upgrade
            if(errorMessage.equals(errorSentinel) || !errorMessage.equals("")) {
                // Any non-empty errorMessage counts as a failure. Retry starts a new
                // CourseDownload without fetching the counts again, so it reuses the counts and
                // caches already stored.
                new MessageDialog.Builder(SplashScreen.this)
                        .setTitle("Something went wrong")
                        .setContent("Try Again...")
                        .setCancelable(false)
                        .setIcon(R.drawable.error)
                        .setPositiveText("Retry")
                        .setPositiveBackgroundColor(R.color.material_dark_red)
                        .setPositiveTextColor(R.color.white)
                        .onPositive(new DownloadRetryCallback(SplashScreen.this))
                        .show();

            }

            else
                goToHome();
        }
    }
}
