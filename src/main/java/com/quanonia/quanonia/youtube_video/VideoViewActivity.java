/*
 * Plays one video chosen from the list and shows the other videos by the same author in the same
 * course below it. onCreate reads the five extras sent by the list screen, fills the text views
 * and loads the related list, skipping the video now playing. When the YouTube package is
 * installed it starts player initialization with the API key; otherwise it offers a store link.
 * Player callbacks store the player or report the failure, and request code 1 ties the error
 * dialog to a retry in onActivityResult. Tapping a related video starts another instance of this
 * activity with that video's extras.
 */
package com.quanonia.quanonia.youtube_video;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Fade;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.quanonia.quanonia.R;

import app.AppUtils;
import app.ads.AdManager;
import app.database.YoutubeVideoDatabase;

import java.util.ArrayList;

public class VideoViewActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    YouTubePlayer player;
    YouTubePlayerView playerView;
    String courseName = "";
    String caption = "";
    String videoBy = "";
    String uploadAt = "";
    String videoId = "";
    /**
     * Prepended to uploadAt for display; for example, a value of X shows as "Uploaded at X".
     */
    String uploadedAtPrefix = "Uploaded at ";
    String apiKey = "";

    TextView captionView, videoByView, uploadAtView;
    RecyclerView recyclerView;
    YoutubeVideoDatabase dbHelper;
    Cursor cursor;
    ArrayList<VideoListItem> videoList;
    VideoListItemAdapter videoAdapter;
    LayoutAnimationController layoutAnimation;
    LinearLayout emptyView;
    VideoListItem currentVideo;
    NestedScrollView scrollView;

    /**
     * Uses the same column layout as VideoListActivity.loadVideos, but builds only videoList and
     * leaves out the row whose video id equals the one being played.
     */
    final void loadVideos(String videoBy) {

        videoList = new ArrayList<>();
        dbHelper = new YoutubeVideoDatabase(this);
        cursor = dbHelper.getVideosByCourseAndAuthor(courseName, videoBy);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {

                    //Not display same video which is playing on the top.
                    if (!cursor.getString(2).equals(videoId)) {

                        //Auto Increment ID
                        int vid = cursor.getInt(0);

                        //Course name
                        String cName = cursor.getString(1);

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
                        currentVideo = new VideoListItem(vid, cName, videoId, caption, videoBy2, uploadAt, uploadedBy, approveStatus);
                        //Adding All Item to VideoList
                        videoList.add(currentVideo);

                    }

                }
            }
            cursor.close();
        }
        dbHelper.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // These layout flags let content draw behind the now transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        apiKey = getString(R.string.YOUTUBE_API_KEY);

        //Get intent from Bundle
        courseName = getIntent().getStringExtra("cName");
        caption = getIntent().getStringExtra("caption");
        videoId = getIntent().getStringExtra("videoId");
        videoBy = getIntent().getStringExtra("videoBy");
        uploadAt = getIntent().getStringExtra("uploadAt");

        //for Activity Transition
        Fade fade = new Fade();
        fade.setDuration(400);

        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setEnterTransition(fade);

        playerView = (YouTubePlayerView) findViewById(R.id.videoView);
        captionView = (TextView) findViewById(R.id.caption);
        videoByView = (TextView) findViewById(R.id.videoBy);
        uploadAtView = (TextView) findViewById(R.id.uploadAt);


        captionView.setText(caption);
        videoByView.setText(videoBy);
        uploadAtView.setText(uploadedAtPrefix + uploadAt);

        //nestedScrollView
        scrollView = findViewById(R.id.recyclerViewLayout);
        emptyView = findViewById(R.id.emptyViewLayout);

        // Must follow reading the extras: courseName and videoId shape the query and the
        // exclusion, and videoBy selects the author.
        loadVideos(videoBy);
        // An empty list means no other video by this author; emptyView is shown, the recycler is
        // never set up and no click listener is bound.
        if (videoList.isEmpty()) {//checking if recycler is empty
            emptyView.setVisibility(View.VISIBLE);
        } else {
            //Initializin RecyclerView
            setupRecyclerView();
            scrollView.setVisibility(View.VISIBLE);
        }

        //Checking if YouTube is installed or not
        if (isPackageInstalled(getString(R.string.YOUTUBE_PACKAGE_NAME))) {
            playerView.initialize(apiKey, this);//initializing player
        } else {
            // LENGTH_INDEFINITE keeps the install prompt visible until it is acted on or replaced.
            Snackbar snackbar = AppUtils.createSnackbar(findViewById(android.R.id.content), "Youtube is not Installed\nVideos won't run without Youtube App", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("Install Youtube", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The market URI opens the store page for the package named in the same string
                    // resource used by the install check.
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getString(R.string.YOUTUBE_PACKAGE_NAME)));
                    startActivity(goToMarket);

                }
            });
            TextView dialogSnackText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            dialogSnackText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            snackbar.show();
        }

        // refreshVideos makes the same check, so with a non-empty list shouldShowAd is consulted
        // twice during onCreate.
        if (AdManager.shouldShowAd()) {
            AdManager.showInterstitial(getApplicationContext());
        }
    }

    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.recyclerVideoView);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(VideoViewActivity.this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to a
        // parent such as the NestedScrollView held in scrollView.
        recyclerView.setNestedScrollingEnabled(false);
        videoAdapter = new VideoListItemAdapter(VideoViewActivity.this, videoList);
        recyclerView.setAdapter(videoAdapter);

        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.recycler_layout_anim_fall_down);
        recyclerView.setLayoutAnimation(layoutAnimation);
        recyclerView.scheduleLayoutAnimation();

        // Binding happens last because refreshVideos needs videoAdapter to be assigned.
        refreshVideos();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Both calls run only when wasRestored is false; the player reference is stored either
        // way.
        if (!wasRestored) {
            // The id is trimmed before use since it arrives from the intent unchanged.
            youTubePlayer.a(videoId.trim());
            youTubePlayer.da();
        }

        player = youTubePlayer;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
        if (error.a()) {
            // Request code 1 is the value onActivityResult checks to retry initialization.
            error.getErrorDialog(this, 1).show();
        } else {
            String errorMessage = String.format("Error initializing YouTube player: %s", error.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int request, int response, Intent intent) {
        // Any other request code is ignored; 1 is the code given to the error dialog.
        if (request == 1) {
            // getPlayer returns playerView, so this repeats the same initialize call that onCreate
            // made.
            getPlayer().initialize(apiKey, this);
        }
    }

    protected YouTubePlayer.Provider getPlayer() {
        return playerView;
    }

    //Check if YouTube is Installed
    public Boolean isPackageInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; any
            // exception is caught and yields false.
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // show an ad if due and bind item click listener
    final void refreshVideos() {
        if (AdManager.shouldShowAd()) {
            AdManager.showInterstitial(getApplicationContext());
        }

        // Replaces any listener on videoAdapter; taps index the adapter's current list.
        videoAdapter.setRecyclerTouchListener(new VideoListItemAdapter.RecyclerTouchListener() {
            @Override
            public void onItemClick(View view, int position) {
                // on item click event
                VideoListItemAdapter adapter = (VideoListItemAdapter) recyclerView.getAdapter();
                VideoListItem getVideoItem = adapter.getVideoList().get(position);

                int vid = getVideoItem.getId();//auto increment id

                String courseName = getVideoItem.getCourseName();
                String videoId = getVideoItem.getVideoId();
                String caption = getVideoItem.getCaption();
                String videoBy = getVideoItem.getVideoBy();
                String uploadAt = getVideoItem.getUploadAt();

                // Targets this same class, so the tapped video opens in another VideoViewActivity
                // with the extras onCreate reads; unlike the list screen, no scene-transition
                // bundle is passed.
                Intent intent = new Intent(VideoViewActivity.this, VideoViewActivity.class);
                intent.putExtra("cName", courseName);
                intent.putExtra("videoId", videoId);
                intent.putExtra("caption", caption);
                intent.putExtra("videoBy", videoBy);
                intent.putExtra("uploadAt", uploadAt);
                startActivity(intent);//this will call Video Activity

            }
        });

    }
}
