package com.quanonia.quanonia.changelog;

import com.quanonia.quanonia.R;

import c.a.a.r;
import c.e.a.a.c_2.Builder;

import app.database.CourseContentDatabase;
import app.database.CourseExampleDatabase;
import app.database.CoursesDatabase;
import app.database.InterviewQuestionsDatabase;
import app.database.YoutubeVideoDatabase;
import app.ui.dialog.CircleProgressDialog;

import org.json.JSONObject;

/**
 * Compares the server's counts with the local tables and offers a download either way.
 */
class UpdateCheckResponseListener implements r.Listener<String> {
    final Changelog activity;
    final CircleProgressDialog dialog;

    UpdateCheckResponseListener(Changelog changelog, CircleProgressDialog dialog) {
        activity = changelog;
        this.dialog = dialog;
    }

    @Override
    public void a(String response) {
        try {
            // If the response is not valid JSON, this throws before the dismiss below, so the
            // non-cancellable dialog stays up.
            JSONObject responseObject = new JSONObject(response);
            // Dismissed before the comparisons. A missing count key then throws with no dialog
            // shown.
            if (dialog.isShowing())
                dialog.dismiss();
            // Up to date only when every server count matches the local database
            if (responseObject.getInt("course_count") == new CoursesDatabase(activity).getCourseCount()
                    &&
                    responseObject.getInt("course_content_count") == new CourseContentDatabase(activity).getCourseContentCount()
                    &&
                    responseObject.getInt("course_example_count") == new CourseExampleDatabase(activity).getCourseExampleCount()
                    &&
                    responseObject.getInt("youtube_video_count") == new YoutubeVideoDatabase(activity).getVideoCount()
                    &&
                    responseObject.getInt("interviewques_count") == new InterviewQuestionsDatabase(activity).getQuestionCount()
            ) {
                // Both branches end in a dialog that can lead to the same full download.
                Builder builder = new Builder(activity);
                builder.a("No Update Available");
                builder.b("No new course available.\nDo you Still want to Update ?");
                builder.a(true);
                builder.a(R.drawable.warning);
                builder.c("Yes");
                builder.b(R.color.material_dark_red);
                builder.c(R.color.white);
                builder.a(new NoUpdateConfirmCallback(this));
                builder.d("No");
                builder.d(R.color.material_dark_red);
                builder.b(new NoUpdateDismissCallback(this));
                builder.b();
            } else {
                Builder builder = new Builder(activity);
                builder.a("Update Available");
                builder.b("There is a new course available.\nDo you want to Update ?");
                builder.a(true);
                builder.a(R.drawable.update);
                builder.c("Yes");
                builder.b(R.color.material_dark_red);
                builder.c(R.color.white);
                builder.a(new UpdateAvailableConfirmCallback(this));
                builder.d("No");
                builder.d(R.color.material_dark_red);
                builder.b(new UpdateAvailableDismissCallback(this));
                builder.b();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
