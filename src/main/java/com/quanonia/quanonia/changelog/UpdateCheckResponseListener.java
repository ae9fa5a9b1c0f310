/*
 * Decides, after the count request, whether local course data is out of date. It compares five
 * server counts with the counts in the five local databases. All equal offers an optional update
 * and any difference offers a recommended one; both Yes paths go through a restart warning to
 * CourseDownload. The progress dialog from checkCourseCount arrives in the constructor and is
 * dismissed here or, on failure, by UpdateCheckErrorListener.
 */
package com.quanonia.quanonia.changelog;

import com.quanonia.quanonia.R;

import com.android.volley.Response;
import dialogs.MessageDialog.Builder;

import app.database.CourseContentDatabase;
import app.database.CourseExampleDatabase;
import app.database.CoursesDatabase;
import app.database.InterviewQuestionsDatabase;
import app.database.YoutubeVideoDatabase;
import app.ui.dialog.CircleProgressDialog;

import org.json.JSONObject;

class UpdateCheckResponseListener implements Response.Listener<String> {
    /**
     * Read by the confirm and dismiss callbacks through their owner field.
     */
    final Changelog activity;
    /**
     * The same instance that checkCourseCount gives UpdateCheckErrorListener.
     */
    final CircleProgressDialog dialog;

    UpdateCheckResponseListener(Changelog changelog, CircleProgressDialog dialog) {
        activity = changelog;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        // The && chain stops at the first mismatch. If course_count is 12 and the local count 11,
        // the other four keys are never read, so a reply missing them still reaches "Update
        // Available" rather than the catch.
        try {
            // A response that is not valid JSON, or lacks a count key, throws into the catch
            // below, which reports it as the error listener does.
            JSONObject responseObject = new JSONObject(response);
            // Dismissed before the comparisons.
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
                // Every count matched, yet Yes still leads, after a restart warning, to a full
                // download.
                Builder builder = new Builder(activity);
                builder.setTitle("No Update Available");
                builder.setContent("No new course available.\nDo you Still want to Update ?");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.warning);
                builder.setPositiveText("Yes");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                builder.onPositive(new NoUpdateConfirmCallback(this));
                builder.setNegativeText("No");
                builder.setNegativeTextColor(R.color.material_dark_red);
                builder.onNegative(new NoUpdateDismissCallback(this));
                builder.show();
            } else {
                // At least one count differed; Yes leads to the restart warning and then the
                // download.
                Builder builder = new Builder(activity);
                builder.setTitle("Update Available");
                builder.setContent("There is a new course available.\nDo you want to Update ?");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.update);
                builder.setPositiveText("Yes");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                builder.onPositive(new UpdateAvailableConfirmCallback(this));
                builder.setNegativeText("No");
                builder.setNegativeTextColor(R.color.material_dark_red);
                builder.onNegative(new UpdateAvailableDismissCallback(this));
                builder.show();
            }
        } catch (Exception e) {
            // JSON errors and exceptions from the local count queries both land here. The shared
            // dialog is passed on so the error listener can dismiss it if still showing.
            e.printStackTrace();
            new UpdateCheckErrorListener(activity, dialog).onErrorResponse(new com.android.volley.ParseError(e));
        }
    }
}
