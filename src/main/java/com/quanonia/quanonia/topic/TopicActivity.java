/*
 * Shows one course as two swipeable tabs, Tutorials and Examples, under a collapsing app bar whose
 * title and header image come from the launching intent's extras. onCreate wires the app bar,
 * toolbar, tabs and buttons to separate listener classes that receive this activity, and posts a
 * delayed first-time tutorial runnable. DownloadPackageTask fetches the course's tutorial PDFs and
 * then its example PDFs on a background thread, saving each returned path to its database row and
 * reporting progress per section. RequestCourseTask posts a suggestion in the background, and both
 * tasks end by showing a MessageDialog with the outcome.
 */
package com.quanonia.quanonia.topic;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.quanonia.quanonia.R;

import app.database.CourseContentDatabase;
import app.database.CourseExampleDatabase;
import app.database.CoursesDatabase;
import app.download.ContentDownloader;
import app.ui.dialog.CircleProgressDialog;
import dialogs.MessageDialog;

public class TopicActivity extends AppCompatActivity {

    ViewPager topicPager;
    TabLayout tabLayout;
    TopicPagerAdapter pagerAdapter;
    FloatingActionMenu menu;
    FloatingActionButton requestFab, interviewFab, youtubeFab;
    android.support.design.widget.FloatingActionButton downloadFab;
    SharedPreferences prefs;
    /**
     * Built during field initialisation with this activity, which is before onCreate has run and
     * before any layout is set.
     */
    TopicTitleHelper titleHelper = new TopicTitleHelper(this);
    AppBarLayout appBar;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Course key read from the intent in onCreate; it serves as the toolbar title, the database
     * lookup key and the download folder and file-name prefix.
     */
    String courseName="";
    ImageView headerImage;
    /**
     * Header image source read from the intent and handed to ContentDownloader.loadBitmap in
     * onCreate.
     */
    String imageUrl="";
    String courseType="";

    /**
     * While menu.isOpened() returns true, back is consumed by menu.close(true) and the activity
     * stays open. Only otherwise does the default back handling run.
     */
    @Override
    public void onBackPressed() {
        if (menu.isOpened()) {
            menu.close(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);

        // A transparent status bar, together with the layout flags on the next line, lets the
        // header image show behind it.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // let the layout extend behind the status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        Slide slide = new Slide();
        // The 400 ms slide is the enter transition, and disabling overlap makes it start only
        // after the calling activity's exit transition has finished.
        slide.setDuration(400);
        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setEnterTransition(slide);

        try {
            // Extras set by the launching activity; getStringExtra returns null for a key that was
            // not put in the intent.
            courseName = getIntent().getStringExtra("course_name");
            courseType=getIntent().getStringExtra("course_type");
            imageUrl=getIntent().getStringExtra("image_url");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        // TopicOffsetListener is told about each vertical offset change of the app bar as it
        // collapses or expands.
        appBar.addOnOffsetChangedListener(new TopicOffsetListener(this));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The same course name is also set, trimmed, on the collapsing toolbar further down.
        toolbar.setTitle(courseName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clicks on the up arrow go to TopicBackClickListener rather than through
        // onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new TopicBackClickListener(this));

        tabLayout = (TabLayout) findViewById(R.id.topicTabs);
        // The number of tabs added here becomes the page count of TopicPagerAdapter, which builds
        // fragments only for positions 0 and 1.
        tabLayout.addTab(tabLayout.newTab().setText("Tutorials"));
        tabLayout.addTab(tabLayout.newTab().setText("Examples"));
        topicPager = (ViewPager) findViewById(R.id.topicPager);
        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        topicPager.setAdapter(pagerAdapter);
        // With the two pages here the limit is 2 - 1 = 1, which keeps the other fragment alive
        // while one is shown; a single page also gets 1, the smallest limit ViewPager accepts.
        if (pagerAdapter.getCount() > 1) {
            topicPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        } else {
            topicPager.setOffscreenPageLimit(1);
        }
        // Swiping pages moves the tab indicator; the other direction, tab clicks, is handled by
        // the listener set on the next line.
        topicPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TopicTabSelectedListener(this));

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);
        collapsingToolbar.setTitle(courseName.trim());
        // The expanded title is transparent, so the course name becomes visible, in white, only
        // once the toolbar collapses.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        headerImage = (ImageView) findViewById(R.id.headerImage);
        ContentDownloader downloader = new ContentDownloader(this);
        // loadBitmap runs here on the main thread during onCreate, before the activity is first
        // drawn.
        Bitmap headerImageBitmap = downloader.loadBitmap(imageUrl);
        headerImage.setImageBitmap(headerImageBitmap);

        downloadFab = (android.support.design.widget.FloatingActionButton) findViewById(R.id.fabDownloadPackage);
        downloadFab.setOnClickListener(new DownloadClickListener(this));

        menu = (FloatingActionMenu) findViewById(R.id.topicFloatMenu);
        // Tapping outside the open menu closes it.
        menu.setClosedOnTouchOutside(true);

        menu.setOnMenuToggleListener(new MenuToggleListener(this));

        interviewFab = (FloatingActionButton) findViewById(R.id.interviewFab);
        interviewFab.setOnClickListener(new InterviewClickListener(this));

        youtubeFab = (FloatingActionButton) findViewById(R.id.youtubeFab);
        youtubeFab.setOnClickListener(new VideoListClickListener(this));

        requestFab = (FloatingActionButton) findViewById(R.id.fabRequestToAddCourse);
        requestFab.setOnClickListener(new RequestCourseClickListener(this));

        // Private preferences file named by the FirstTimeTopic string resource; it is assigned
        // before the delayed runnable is posted.
        prefs = getSharedPreferences(getResources().getString(R.string.FirstTimeTopic), MODE_PRIVATE);

        final Handler handler = new Handler();
        // The runnable is posted to the main thread's looper and runs 1000 ms after onCreate.
        handler.postDelayed(new FirstTimeTutorialRunnable(this), 1000);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.course_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Expands the app bar before showing the description dialog; the item is still passed to
        // super afterwards.
        if(item.getItemId()==R.id.courseInfo){
            appBar.setExpanded(true);
            showCourseInfo();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads the description stored for courseName in CoursesDatabase and shows it in a cancelable
     * dialog with no buttons set.
     */
    void showCourseInfo(){
        CoursesDatabase database=new CoursesDatabase(this);
        MessageDialog.Builder builder=new MessageDialog.Builder(this);
        builder.setTitle(courseName);
        String courseDescription=database.getCourseDescription(courseName);
        builder.setContent(courseDescription);
        builder.setCancelable(true);
        builder.show();
    }




    /**
     * Downloads every tutorial PDF and then every example PDF of courseName, using one
     * ContentDownloader per row, writing each returned path back to its row and driving a
     * horizontal progress dialog section by section. The inner class holds the activity, hence the
     * suppressed lint warning.
     */
    @SuppressLint("StaticFieldLeak")
    class DownloadPackageTask extends AsyncTask<Void, Integer, Boolean> {

        CourseContentDatabase tutorialDb;
        CourseExampleDatabase exampleDb;
        /**
         * A single cursor field is reused for both sections, so the catch block can close
         * whichever section was open when the exception was thrown.
         */
        Cursor cursor;
        CircleProgressDialog progressDialog;
        /**
         * Written on the background thread before each section's first progress update and read by
         * onProgressUpdate on the main thread as the dialog message.
         */
        String statusMessage = "";

        @Override
        protected void onPreExecute() {
            progressDialog = new CircleProgressDialog(TopicActivity.this);
            progressDialog.setTitle("Download "+courseName+" Package");
            // The dialog cannot be cancelled by back or an outside touch, so it stays up until
            // onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
            lp.windowAnimations = R.style.DialogAnimation_SlideBottomUp;
            progressDialog.getWindow().setGravity(Gravity.BOTTOM);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                ContentDownloader downloader;

                statusMessage = "Downloading Tutorials";
                tutorialDb = new CourseContentDatabase(TopicActivity.this);
                cursor = tutorialDb.getCourseContentByName(courseName);
                if (cursor != null && cursor.getCount() > 0) {
                    // Progress values are sent as (max, progress, flag), and a non-zero first
                    // value starts a section: for 4 tutorials this sends (4, 0, 1), then (0, 1, 0)
                    // through (0, 4, 0).
                    publishProgress(cursor.getCount(), 0, 1);
                    while (cursor.moveToNext()) {
                        downloader = new ContentDownloader(TopicActivity.this);
                        // Column 3 goes where TopicDownloads passes the PDF URL, and column 2
                        // forms the file name courseName_<column 2> under courseName/Tutorials.
                        String result=downloader.downloadPdf(cursor.getString(3), courseName+"/Tutorials", courseName+"_"+cursor.getString(2));
                        // The string returned by the downloader is stored against the row whose id
                        // is in column 0.
                        tutorialDb.updateLocalPath(result, cursor.getInt(0));
                        // getPosition is zero-based, so adding 1 gives the number of rows
                        // finished, which matches the max sent above.
                        publishProgress(0, cursor.getPosition() + 1, 0);
                    }
                }
                if (cursor != null) {
                    // Closed before the field is reused for the example cursor.
                    cursor.close();
                }

                statusMessage = "Downloading Examples";
                exampleDb = new CourseExampleDatabase(TopicActivity.this);
                cursor = exampleDb.getCourseExamplesByName(courseName);
                // Same steps as the tutorial loop, but the files go under courseName/Examples and
                // the paths go through the example database.
                if (cursor != null && cursor.getCount() > 0) {
                    publishProgress(cursor.getCount(), 0, 1);
                    while (cursor.moveToNext()) {
                        downloader = new ContentDownloader(TopicActivity.this);
                        String result=downloader.downloadPdf(cursor.getString(3), courseName+"/Examples", courseName+"_"+cursor.getString(2));
                        exampleDb.updateExampleLocalPath(result, cursor.getInt(0));
                        publishProgress(0, cursor.getPosition() + 1, 0);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Also reached when both sections were empty or null; then no progress is
                // published and the success dialog still appears.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed download leaves the section's cursor open.
                if (cursor != null) {
                    cursor.close();
                }
                // Rows updated before the failure keep their new paths, and the remaining rows
                // keep their old ones.
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // a non-zero first value starts a new section with that many items
            if (values[0] != 0) {
                progressDialog.setMax(values[0]);
                progressDialog.setMessage(statusMessage);
            }
            // At the start of each section this resets the bar, because every section's first
            // update carries progress 0.
            progressDialog.setProgress(values[1]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                MessageDialog.Builder builder = new MessageDialog.Builder(TopicActivity.this);
                builder.setTitle("Download Successful");
                builder.setContent( courseName+" Course Package Downloaded Successfully");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.successful);
                builder.setPositiveText("OK");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                // The positive button is handled by DownloadPackageDismissListener, given this
                // task; the failure dialog uses DownloadPackageCloseListener instead.
                builder.onPositive(new DownloadPackageDismissListener(this));
                builder.show();
            } else {
                MessageDialog.Builder builder = new MessageDialog.Builder(TopicActivity.this);
                builder.setTitle("Download UnSuccessful");
                builder.setContent("Try Again...");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.error);
                builder.setPositiveText("OK");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                builder.onPositive(new DownloadPackageCloseListener(this));
                builder.show();
            }
            // The progress dialog is dismissed only after the result dialog has been shown,
            // whichever branch ran.
            progressDialog.dismiss();
        }
    }

    @SuppressLint("StaticFieldLeak")
    class RequestCourseTask extends AsyncTask<String, Void, Boolean> {
        CircleProgressDialog progressDialog;
        String suggestCourse = "";

        @Override
        protected void onPreExecute() {
            progressDialog = new CircleProgressDialog(TopicActivity.this);
            progressDialog.setTitle("Posting your Request");
            progressDialog.setMessage("please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
            lp.windowAnimations = R.style.DialogAnimation_SlideBottomUp;
            progressDialog.getWindow().setGravity(Gravity.BOTTOM);
            progressDialog.show();
            // Read here on the main thread, before doInBackground uses it.
            suggestCourse = getString(R.string.SuggestCourse);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                ContentDownloader downloader = new ContentDownloader(TopicActivity.this);
                // execute must be given at least three strings; with fewer, params[2] throws
                // inside the try and the task ends with false.
                return downloader.submitChapter(suggestCourse, params[0], params[1], params[2]);
            } catch (Exception e) {
                // Any exception, not only a network error, is reported to the user as Connection
                // Lost.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Unlike DownloadPackageTask, this task dismisses the progress dialog before the
            // result dialog is built.
            progressDialog.dismiss();
            if (result) {
                MessageDialog.Builder builder = new MessageDialog.Builder(TopicActivity.this);
                builder.setTitle("Posted Successfully");
                builder.setContent("Your Suggestion is posted Successfully, Soon it will be APPROVED!");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.successful);
                builder.setPositiveText("OK");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                builder.onPositive(new RequestCourseDismissListener(this));
                builder.show();
            } else {
                MessageDialog.Builder builder = new MessageDialog.Builder(TopicActivity.this);
                builder.setTitle("Failed");
                builder.setContent("Connection Lost");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.error);
                builder.setPositiveText("Try Again...");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                // The failure button reads Try Again..., and its click goes to
                // RequestCourseCloseListener with this task.
                builder.onPositive(new RequestCourseCloseListener(this));
                builder.show();
            }
        }
    }
}
