package com.quanonia.quanonia.splashscreen;

import android.util.Log;

import app.database.CourseContentDatabase;
import app.database.CourseExampleDatabase;
import app.database.CoursesDatabase;
import app.database.InterviewQuestionsDatabase;
import app.database.YoutubeVideoDatabase;

import c.a.a.r;

import com.quanonia.quanonia.R;

import org.json.JSONObject;

/**
 * Parses the five server counts and stores them on SplashScreen for CourseDownload. It then opens
 * home, asks about an update, or downloads without asking.
 */
class CountResponseListener implements r.Listener<String> {
    final SplashScreen splashScreen;

    CountResponseListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void a(String response) {
        try{
            // A missing key makes getInt throw, which leads to the retry dialog below.
            JSONObject countJson=new JSONObject(response);

            //assigning count
            splashScreen.courseCount=countJson.getInt("course_count");
            splashScreen.courseContentCount=countJson.getInt("course_content_count");
            splashScreen.courseExampleCount=countJson.getInt("course_example_count");
            splashScreen.youtubeVideoCount=countJson.getInt("youtube_video_count");
            splashScreen.interviewQuesCount=countJson.getInt("interviewques_count");

            //getting cache counts
            splashScreen.courseCache=new CoursesDatabase(splashScreen);
            // The caches are stored on SplashScreen because CourseDownload reads their counts.
            splashScreen.courseContentCache=new CourseContentDatabase(splashScreen);
            splashScreen.courseExampleCache=new CourseExampleDatabase(splashScreen);
            splashScreen.youtubeVideoCache=new YoutubeVideoDatabase(splashScreen);
            splashScreen.interviewQuesCache=new InterviewQuestionsDatabase(splashScreen);

            // All five counts match, so no download is needed.
            if(splashScreen.courseCount == splashScreen.courseCache.getCourseCount() &&
               splashScreen.courseContentCount == splashScreen.courseContentCache.getCourseContentCount() &&
               splashScreen.courseExampleCount == splashScreen.courseExampleCache.getCourseExampleCount() &&
               splashScreen.youtubeVideoCount == splashScreen.youtubeVideoCache.getVideoCount() &&
               splashScreen.interviewQuesCount == splashScreen.interviewQuesCache.getQuestionCount()) {

                splashScreen.shimmerView.b();
                splashScreen.loadingSnackbar.d();

                //starting activity and finishing this
                //opening next activity
                splashScreen.goToHome();
            }

            else if(splashScreen.courseCache.getCourseCount() != 0 &&
                    splashScreen.courseContentCache.getCourseContentCount() != 0 &&
                    splashScreen.courseExampleCache.getCourseExampleCount() != 0 &&
                    splashScreen.youtubeVideoCache.getVideoCount() != 0 &&
                    splashScreen.interviewQuesCache.getQuestionCount() != 0) {

                // Counts differ but every local table has rows, so the user may skip. If any table
                // is empty, the else below downloads without asking.
                splashScreen.shimmerView.b();
                splashScreen.loadingSnackbar.d();

                new c.e.a.a.c_2.Builder(splashScreen)
                        .a("Update Available")
                        .b("There is a new course available.\nDo you want to Update ?")
                        .a(false)
                        .a(R.drawable.update)
                        .c("Yes")
                        .b(R.color.material_dark_red)
                        .c(R.color.white)
                        .a(new StartDownloadCallback(this))
                        .d("No")
                        .d(R.color.material_dark_red)
                        .b(new HomeCallback(this))
                        .b();
            }

            else{
                //performing course upgrade
                splashScreen.new CourseDownload().execute();
            }
        }

        catch (Exception e){
            // Bad JSON or a missing count lands here, and the only choice is Retry.
            e.printStackTrace();
            Log.v("Connection Problem","Connection Problem");
            splashScreen.shimmerView.a();
            splashScreen.loadingSnackbar.d();
            //displaying a dialog with info on the connection with option to retry

            new c.e.a.a.c_2.Builder(splashScreen)
                    .a("Connection Problem")
                    .b("Do you want to Retry?")
                    .a(false)
                    .a(R.drawable.error)
                    .c("Retry")
                    .b(R.color.material_dark_red)
                    .c(R.color.white)
                    .a(new CountRetryCallback(this))
                    .b();
        }
    }
}
