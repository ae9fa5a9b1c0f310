/*
 * Lists a course's videos from the local video database, narrows them by author through a spinner
 * and by text through a search bar, and lets the user submit a new video link. The author spinner
 * drives loading: each selection reloads videoList, builds a fresh VideoListItemAdapter and
 * rebinds the click listener that opens VideoViewActivity with the chosen item's fields as extras.
 * Search works on whatever adapter the RecyclerView currently holds, so it relies on a selection
 * having already happened. Submitting validates the dialog fields, checks connectivity and hands
 * the post to an AsyncTask that reports the outcome in a dialog.
 */
package com.quanonia.quanonia.youtube_video;

import dialogs.MessageDialog;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Fade;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.github.clans.fab.FloatingActionButton;
import com.quanonia.quanonia.R;

import app.AppUtils;
import app.ConnectivityChecker;
import app.ads.AdManager;
import app.database.CoursesDatabase;
import app.database.YoutubeVideoDatabase;
import app.ui.dialog.CircleProgressDialog;
import app.download.ContentDownloader;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends AppCompatActivity {
    Cursor cursor;
    TextView searchResultText;
    LayoutAnimationController layoutAnimation;
    Spinner courseSpinner;
    RecyclerView recyclerView;
    VideoListItem videoItem;
    LinearLayout emptyView;
    YoutubeVideoDatabase dbHelper;
    FloatingActionButton addVideoButton;
    /**
     * videoList backs the adapter; allVideoList receives the same items after each load, and both
     * are replaced with new lists on every loadVideos call.
     */
    ArrayList<VideoListItem> videoList, allVideoList;
    VideoListItemAdapter videoAdapter;
    FloatingSearchView searchView;
    /**
     * courseName comes from the launching intent and scopes every query; selectedCourse is written
     * by the add-video dialog's course spinner and sent with the submission.
     */
    String courseName = "", selectedCourse = "";

    /**
     * Rebuilds both lists from rows matching courseName and the given author; the spinner listener
     * passes "%" in place of an author for its first entry, the same value addVideos passes to
     * getCoursesByType to mean all. A null or empty cursor leaves both lists empty, and the cursor
     * and helper are closed before returning so nothing stays open between selections.
     */
    private void loadVideos(String videoBy) {

        videoList = new ArrayList<>();
        allVideoList = new ArrayList<>();

        dbHelper = new YoutubeVideoDatabase(this);
        cursor = dbHelper.getVideosByCourseAndAuthor(courseName, videoBy);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // Columns are read by position, 0 through 7, so this order must match what
                // getVideosByCourseAndAuthor returns; VideoViewActivity.loadVideos reads the same
                // layout.
                while (cursor.moveToNext()) {
                    //Auto Increment ID
                    int vid = cursor.getInt(0);

                    //Course name
                    String cName = cursor.getString(1);

                    //Videoid
                    String videoId = cursor.getString(2);

                    //caption
                    String caption = cursor.getString(3);

                    //video Posted BY
                    String videoBy2 = cursor.getString(4);

                    //video Posted at
                    String uploadAt = cursor.getString(5);

                    //Approve Status
                    Integer approveStatus = cursor.getInt(6);

                    //Uploaded by
                    String uploadedBy = cursor.getString(7);

                    //Fill our ArrayList
                    videoItem = new VideoListItem(vid, cName, videoId, caption, videoBy2, uploadAt, uploadedBy, approveStatus);

                    videoList.add(videoItem);

                }
                // Copied once after the loop, so allVideoList holds exactly the rows loaded here.
                allVideoList.addAll(videoList);

            }
            cursor.close();
        }
        dbHelper.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        //for Activity Transition
        Fade fade = new Fade();
        fade.setDuration(400);

        // With overlap disabled, the fade begins only after the calling activity's exit transition
        // has finished.
        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setEnterTransition(fade);


        //Get intent from Bundle
        courseName = getIntent().getStringExtra("course_name");

        recyclerView = findViewById(R.id.videoRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.recycler_layout_anim_fall_down);
        // The animation is only attached here; it plays when scheduleLayoutAnimation is called
        // after each reload or search.
        recyclerView.setLayoutAnimation(layoutAnimation);


        searchResultText = findViewById(R.id.searchResultVideo);

        addVideoButton = findViewById(R.id.btnAddVideos);

        emptyView = findViewById(R.id.emptyVideoListView);

        searchView = findViewById(R.id.fSearchView);
        searchView.setHintTextColor(getResources().getColor(R.color.material_light_red));
        searchView.setSearchHint("Search " + courseName + " Videos...");


        courseSpinner = findViewById(R.id.spnVideoBy);

        final List<String> spnVideoByList = new ArrayList<String>();
        // Placeholder first entry; the selection listener compares against this exact string to
        // decide when to load every author.
        final String firstVal = getString(R.string.firstValue);

        spnVideoByList.add(firstVal);

        dbHelper = new YoutubeVideoDatabase(this);
        Cursor cursorSpinnerList = dbHelper.getVideoAuthors(courseName);

        if (cursorSpinnerList != null) {
            // Authors are added only when there are two or more; with zero or one author, the
            // spinner holds just firstVal and every load uses "%".
            if (cursorSpinnerList.getCount() > 1) {

                while (cursorSpinnerList.moveToNext()) {

                    spnVideoByList.add(cursorSpinnerList.getString(0));

                }
            }
            cursorSpinnerList.close();
        }
        dbHelper.close();

        //Creating the ArrayAdapter instance having the author list
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spnVideoByList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.dropdown_list_item);
        //Setting the ArrayAdapter data on the Spinner
        courseSpinner.setAdapter(spinnerArrayAdapter);

        // A Spinner reports its initial selection of position 0 once laid out, so this listener
        // also performs the first load of the list when the activity opens.
        courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                String videoBy = adapterView.getItemAtPosition(i).toString();

                if (videoBy.equals(firstVal)) {
                    loadVideos("%");
                } else {
                    loadVideos(videoBy);
                }

                // Scheduled before the new adapter is attached so the fall-down animation runs on
                // the fresh rows.
                recyclerView.scheduleLayoutAnimation();
                // A new adapter per selection means any listener set on the previous one is lost,
                // which is why bindItemClickListener runs right after.
                videoAdapter = new VideoListItemAdapter(VideoListActivity.this, videoList);
                recyclerView.setAdapter(videoAdapter);

                bindItemClickListener();

                //checking if recycler view is empty
                if (videoAdapter.getItemCount() == 0) {//if recycler is empty
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //do nothing
            }
        });


        // Adapter filtering publishes its results asynchronously, so the count and empty state are
        // read once the filter reports it is complete rather than right after filter().
        searchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(final String oldQuery, final String newQuery) {

                // Casts whatever adapter is attached; that is only set once the spinner's first
                // selection has run.
                VideoListItemAdapter adapter = (VideoListItemAdapter) recyclerView.getAdapter();
                // Created inside a UI callback, so the posted Runnable runs on the main thread
                // where the views may be touched.
                Handler handler = new Handler();
                // The count handed to the filter callback is ignored; the Runnable reads sizes
                // from the adapter itself.
                adapter.getFilter().filter(newQuery, count -> handler.post(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {

                        //while filtering show total Result
                        VideoListItemAdapter adapter = (VideoListItemAdapter) recyclerView.getAdapter();

                        if (newQuery.isEmpty()) {
                            searchResultText.setVisibility(View.GONE);

                        } else {
                            // Appends the size of the adapter's current list to the label; for
                            // example, three items give the label text followed by 3.
                            searchResultText.setText(getString(R.string.total_result_found) + adapter.getVideoList().size());
                            searchResultText.setVisibility(View.VISIBLE);

                        }

                        if (adapter.getItemCount() == 0) {//checking if recycler is empty
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        } else {
                            emptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        recyclerView.scheduleLayoutAnimation();//animate recyclerView


                    }
                }));
            }
        });


    }


    //now bind item click listener
    final void bindItemClickListener() {
        // Must run after videoAdapter is assigned, because the listener is attached to that one
        // adapter instance and each new adapter needs this call again.
        videoAdapter.setRecyclerTouchListener(new VideoListItemAdapter.RecyclerTouchListener() {
            @Override
            public void onItemClick(View view, int position) {
                // on item click event
                VideoListItemAdapter videoAdapter = (VideoListItemAdapter) recyclerView.getAdapter();

                // The position comes from the row's adapter position, so it indexes the adapter's
                // current list rather than videoList.
                VideoListItem getVideoItem = videoAdapter.getVideoList().get(position);

                int vid = getVideoItem.getId();//auto increment id

                String courseName = getVideoItem.getCourseName();
                String videoId = getVideoItem.getVideoId();
                String caption = getVideoItem.getCaption();
                String videoBy = getVideoItem.getVideoBy();
                String uploadAt = getVideoItem.getUploadAt();

                // start video activity with scene transition
                ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(VideoListActivity.this);
                Intent intent = new Intent(VideoListActivity.this, VideoViewActivity.class);
                // These extra keys must match the ones VideoViewActivity.onCreate reads: cName,
                // videoId, caption, videoBy and uploadAt.
                intent.putExtra("cName", courseName);
                intent.putExtra("videoId", videoId);
                intent.putExtra("caption", caption);
                intent.putExtra("videoBy", videoBy);
                intent.putExtra("uploadAt", uploadAt);
                // The scene-transition bundle pairs with the Fade enter transition that
                // VideoViewActivity sets on its window.
                startActivity(intent, activityOptions.toBundle());//this will call Video Activity
            }
        });
    }


    //add video code
    public void addVideos(View view) {

        // Inflated with a null parent because the dialog supplies the container; the same view
        // anchors the validation snackbars so they appear inside the dialog.
        View addVideoView = LayoutInflater.from(this).inflate(R.layout.activity_add_videos, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(addVideoView);

        builder.setCancelable(true);


        final EditText youtubeVideo = addVideoView.findViewById(R.id.youtubeVideo);
        final EditText youTubeCaption = addVideoView.findViewById(R.id.youtubeCaption);

        final Button btnAddVideos = addVideoView.findViewById(R.id.btnAddVideo);

        //for course name
        final List<String> coursesList = new ArrayList<String>();
        coursesList.clear();

        Spinner reqVideoCourse = addVideoView.findViewById(R.id.reqVideoCourse);
        //Load Spinner data
        CoursesDatabase coursesDatabase = new CoursesDatabase(getApplicationContext());
        // Stays 0 when courseName is not among the courses, so the first course is preselected; if
        // the name appears more than once, the last match wins.
        int position = 0;
        final Cursor cursorCourses = coursesDatabase.getCoursesByType("%");// % means all
        // With no rows the list stays empty and the dialog's course spinner shows nothing.
        if (cursorCourses.getCount() > 0) {
            int i = 0;
            while (cursorCourses.moveToNext()) {

                // Column 1 is both listed and compared with courseName, so the spinner entries and
                // the match use the same text.
                coursesList.add(cursorCourses.getString(1));
                // get the position of the course passed in the intent

                if (cursorCourses.getString(1).equals(courseName)) {
                    position = i;
                }
                // i is incremented for every row, so it equals the index of the entry just added
                // to coursesList.
                i++;
            }
        }
        cursorCourses.close();
        coursesDatabase.close();
        //Creating the ArrayAdapter instance having the course list
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, coursesList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.dropdown_list_item);
        //Setting the ArrayAdapter data on the Spinner
        reqVideoCourse.setAdapter(spinnerArrayAdapter);

        //Setting Spinner default value as course name
        reqVideoCourse.setSelection(position);

        // Load banner ad
        AdManager.showLinearBanner(this, addVideoView.findViewById(R.id.addVideoLinearRoot));

        //create AlertBox
        final AlertDialog addVideoDialogBox = builder.create();
        addVideoDialogBox.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideBottomUp;
        addVideoDialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addVideoDialogBox.getWindow().setGravity(Gravity.BOTTOM);
        // The dialog is shown before the listeners below are attached; the course spinner's
        // initial selection callback still arrives after layout and sets selectedCourse to the
        // preselected course.
        addVideoDialogBox.show();

        reqVideoCourse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the latest choice in the activity field that is read when the task is
                // started.
                selectedCourse = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnAddVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String vURL = "";
                String vCaption = "";

                // If reading either field throws, both values stay empty, so the blank check below
                // rejects the submission.
                try {
                    vURL = youtubeVideo.getText().toString().trim();
                    vCaption = youTubeCaption.getText().toString().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Checks run in order: blank fields, caption length, YouTube link, then
                // connectivity; each failure shows a snackbar inside the dialog and leaves it open
                // for correction.
                if (vURL.equals("") || vCaption.equals("")) {
                    Snackbar dialogBoxErrorSnack = AppUtils.createSnackbar(addVideoView, "Fields cannot be Blank!", Snackbar.LENGTH_LONG);
                    //Setting Text Alignment
                    TextView dialogSnackText = (TextView) dialogBoxErrorSnack.getView().findViewById(R.id.snackbar_text);
                    dialogSnackText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    dialogBoxErrorSnack.show();

                } else if (vCaption.length() < 10 || vCaption.length() > 1000) {
                    // Accepts trimmed captions of 10 through 1000 characters; for example, a
                    // 9-character caption is rejected and a 10-character one passes.
                    Snackbar dialogBoxErrorSnack = AppUtils.createSnackbar(addVideoView, "Caption should be between 10 to 200 character", Snackbar.LENGTH_LONG);
                    //Setting Text Alignment
                    TextView dialogSnackText = (TextView) dialogBoxErrorSnack.getView().findViewById(R.id.snackbar_text);
                    dialogSnackText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    dialogBoxErrorSnack.show();

                } else {

                    //checking if url contains youtube
                    if (!youtubeVideo.getText().toString().contains(getString(R.string.youtube_url_string)) && !youtubeVideo.getText().toString().contains(getString(R.string.youtube_url_mob))) {

                        // Reached when the raw, untrimmed URL text contains neither YouTube string
                        // resource; the keyboard is hidden before the snackbar is shown.
                        AppUtils appUtils = new AppUtils(VideoListActivity.this);
                        appUtils.hideKeyboard(addVideoView);
                        Snackbar dialogBoxErrorSnack = AppUtils.createSnackbar(addVideoView, "Video URL must be from Youtube", Snackbar.LENGTH_LONG);
                        //Setting Text Alignment
                        TextView dialogSnackText = (TextView) dialogBoxErrorSnack.getView().findViewById(R.id.snackbar_text);
                        dialogSnackText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        dialogBoxErrorSnack.show();

                    } else {//if url contains youtube
                        // Only this branch starts the task and closes the dialog; the argument
                        // order is course, URL, caption, which doInBackground reads as params[0],
                        // params[1] and params[2].
                        if (ConnectivityChecker.isConnected(getApplicationContext())) {

                            //adding video using AsyncTask
                            new AddVideoQuestionTask().execute(selectedCourse, vURL, vCaption);

                            //closing dialog box
                            addVideoDialogBox.dismiss();
                        } else {
                            Snackbar dialogBoxErrorSnack = AppUtils.createSnackbar(addVideoView, "No Internet Connection!", Snackbar.LENGTH_LONG);
                            //Setting Text Alignment
                            TextView dialogSnackText = (TextView) dialogBoxErrorSnack.getView().findViewById(R.id.snackbar_text);
                            dialogSnackText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            dialogBoxErrorSnack.show();
                        }
                    }
                }
            }
        });
    }


    //Async Task for Adding Video
    @SuppressLint("StaticFieldLeak")
    class AddVideoQuestionTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, both of which run on the main
         * thread.
         */
        CircleProgressDialog addDialog;
        /**
         * The endpoint is read from resources on the main thread before the background work uses
         * it.
         */
        String addVideoUrl = "";

        /**
         * Runs before doInBackground; the dialog cannot be cancelled by back or outside touch, so
         * it stays until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            //Initializing Progress Dialog

            addDialog = new CircleProgressDialog(VideoListActivity.this);
            addDialog.setTitle("Posting your Video");
            addDialog.setMessage("please wait...");
            addDialog.setCancelable(false);
            addDialog.setCanceledOnTouchOutside(false);

            // set animation
            addDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideBottomUp;
            addDialog.getWindow().setGravity(Gravity.BOTTOM);
            addDialog.show();

            addVideoUrl = getString(R.string.add_youtube_video);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Any exception while building the downloader or submitting falls through to false,
            // which onPostExecute treats as a failed post.
            try {
                ContentDownloader contentDownloader = new ContentDownloader(VideoListActivity.this);
                // params carry course, URL and caption in the order execute() received them;
                // submitVideo's result is returned as is.
                return contentDownloader.submitVideo(addVideoUrl, params[0], params[1], params[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Dismissed first so the outcome dialog replaces the progress dialog on screen.
            addDialog.dismiss();
            //if posting is successful
            if (result) {

                //Display Dialog
                MessageDialog.Builder builder = new MessageDialog.Builder(VideoListActivity.this);
                builder.setTitle("Posted Successfully");
                builder.setContent("Your Video is posted Successfully, Soon it will APPROVED!");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.successful);
                builder.setPositiveText("OK");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                builder.onPositive(new MessageDialog.ButtonCallback() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismiss();
                    }
                });

                builder.show();

            } else {
                //Display Dialog
                MessageDialog.Builder builder = new MessageDialog.Builder(VideoListActivity.this);
                // Every false result, including one caused by a caught exception, shows this same
                // failure text.
                builder.setTitle("Failed");
                builder.setContent("Connection Lost");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.error);
                builder.setPositiveText("Try Again...");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                // The Try Again button only dismisses the dialog; resubmitting means opening the
                // add dialog again.
                builder.onPositive(new MessageDialog.ButtonCallback() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismiss();
                    }
                });

                builder.show();
            }

        }
    }
}
