/*
 * Decides what the splash screen does with the server's content counts. It parses five counts into
 * SplashScreen fields, opens the five local databases into SplashScreen's cache fields, and
 * compares them table by table. CourseDownload later reads both sets of fields, so this listener
 * must have run before a download starts. Any exception, including one from a malformed reply,
 * ends in a retry dialog that requests the counts again.
 */
package com.quanonia.quanonia.splashscreen;

import dialogs.MessageDialog;

import android.util.Log;

import app.database.CourseContentDatabase;
import app.database.CourseExampleDatabase;
import app.database.CoursesDatabase;
import app.database.InterviewQuestionsDatabase;
import app.database.YoutubeVideoDatabase;

import com.android.volley.Response;

import com.quanonia.quanonia.R;

import org.json.JSONObject;

class CountResponseListener implements Response.Listener<String> {
    final SplashScreen splashScreen;

    CountResponseListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onResponse(String response) {
        try{
            // A missing key makes getInt throw, which sends control to the catch block and its
            // retry dialog.
            JSONObject countJson=new JSONObject(response);

            //assigning count
            splashScreen.courseCount=countJson.getInt("course_count");
            splashScreen.courseContentCount=countJson.getInt("course_content_count");
            splashScreen.courseExampleCount=countJson.getInt("course_example_count");
            splashScreen.youtubeVideoCount=countJson.getInt("youtube_video_count");
            splashScreen.interviewQuesCount=countJson.getInt("interviewques_count");

            //getting cache counts
            splashScreen.courseCache=new CoursesDatabase(splashScreen);
            splashScreen.courseContentCache=new CourseContentDatabase(splashScreen);
            splashScreen.courseExampleCache=new CourseExampleDatabase(splashScreen);
            splashScreen.youtubeVideoCache=new YoutubeVideoDatabase(splashScreen);
            splashScreen.interviewQuesCache=new InterviewQuestionsDatabase(splashScreen);

            // The cache counts as current only when all five tables match exactly. For example, 12
            // courses on the server and 12 cached, with the other four tables equal too, goes
            // straight home.
            if(splashScreen.courseCount == splashScreen.courseCache.getCourseCount() &&
               splashScreen.courseContentCount == splashScreen.courseContentCache.getCourseContentCount() &&
               splashScreen.courseExampleCount == splashScreen.courseExampleCache.getCourseExampleCount() &&
               splashScreen.youtubeVideoCount == splashScreen.youtubeVideoCache.getVideoCount() &&
               splashScreen.interviewQuesCount == splashScreen.interviewQuesCache.getQuestionCount()) {

                splashScreen.shimmerView.stopShimmer();
                splashScreen.loadingSnackbar.dismiss();

                //starting activity and finishing this
                //opening next activity
                splashScreen.goToHome();
            }

            else if(splashScreen.courseCache.getCourseCount() != 0 &&
                    splashScreen.courseContentCache.getCourseContentCount() != 0 &&
                    splashScreen.courseExampleCache.getCourseExampleCount() != 0 &&
                    splashScreen.youtubeVideoCache.getVideoCount() != 0 &&
                    splashScreen.interviewQuesCache.getQuestionCount() != 0) {

                // This branch is reached when some count differs but every table already holds
                // rows, for example 13 courses on the server against 12 cached. The user may
                // update through StartDownloadCallback or keep the cached content through
                // HomeCallback. If any table is empty, for example no cached interview questions,
                // the final else downloads without asking.
                splashScreen.shimmerView.stopShimmer();
                splashScreen.loadingSnackbar.dismiss();

                new MessageDialog.Builder(splashScreen)
                        .setTitle("Update Available")
                        .setContent("There is a new course available.\nDo you want to Update ?")
                        .setCancelable(false)
                        .setIcon(R.drawable.update)
                        .setPositiveText("Yes")
                        .setPositiveBackgroundColor(R.color.material_dark_red)
                        .setPositiveTextColor(R.color.white)
                        .onPositive(new StartDownloadCallback(this))
                        .setNegativeText("No")
                        .setNegativeTextColor(R.color.material_dark_red)
                        .onNegative(new HomeCallback(this))
                        .show();
            }

            else{
                //performing course upgrade
                splashScreen.new CourseDownload().execute();
            }
        }

        catch (Exception e){
            // After the shimmer restarts and the loading snackbar is dismissed, the dialog's Retry
            // runs fetchCourseCounts again through CountRetryCallback.
            e.printStackTrace();
            Log.v("Connection Problem","Connection Problem");
            splashScreen.shimmerView.startShimmer();
            splashScreen.loadingSnackbar.dismiss();
            //displaying a dialog with info on the connection with option to retry

            new MessageDialog.Builder(splashScreen)
                    .setTitle("Connection Problem")
                    .setContent("Do you want to Retry?")
                    .setCancelable(false)
                    .setIcon(R.drawable.error)
                    .setPositiveText("Retry")
                    .setPositiveBackgroundColor(R.color.material_dark_red)
                    .setPositiveTextColor(R.color.white)
                    .onPositive(new CountRetryCallback(this))
                    .show();
        }
    }
}
