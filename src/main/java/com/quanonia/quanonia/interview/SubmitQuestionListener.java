/*
 * Validates and submits the add-question form when its button is tapped. The trimmed question and
 * answer are checked in order. Either one blank shows an indefinite snackbar with a Dismiss
 * action, and out-of-range lengths show a long snackbar. Without a network connection, an
 * indefinite snackbar appears instead. Only valid input with a connection starts
 * AddInterviewQuestionTask with the activity's selected course and closes the form dialog.
 */
package com.quanonia.quanonia.interview;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonia.quanonia.R;

import app.AppUtils;
import app.ConnectivityChecker;

class SubmitQuestionListener implements View.OnClickListener {
    final InterviewActivity activity;
    final EditText questionField;
    final EditText answerField;
    final View rootView;
    final AlertDialog dialog;

    SubmitQuestionListener(InterviewActivity activity, EditText questionField, EditText answerField, View rootView, AlertDialog dialog) {
        this.activity = activity;
        this.questionField = questionField;
        this.answerField = answerField;
        this.rootView = rootView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Defaults to empty strings, so a failure while reading a field falls into the blank-field
        // branch.
        String quest = "", ans = "";
        try {
            quest = questionField.getText().toString().trim();
            ans = answerField.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Checked after trimming, so input made only of whitespace counts as blank.
        if (quest.equals("") || ans.equals("")) {

            final Snackbar snackbar = AppUtils.createSnackbar(rootView, "Fields cannot be Blank!", Snackbar.LENGTH_INDEFINITE);
            snackbar.setActionTextColor(activity.getResources().getColor(R.color.white));
            snackbar.setAction("Dismiss", new BlankFieldsSnackbarListener(this, snackbar));
            TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            snackbar.show();

        } else if (quest.length() < 10 || quest.length() > 200 || ans.length() < 10 || ans.length() > 1000) {

            // Reached only when both fields are non-blank. The question must be 10 to 200
            // characters and the answer 10 to 1000 after trimming, so a 9-character question or a
            // 1001-character answer lands here.
            Snackbar snackbar = AppUtils.createSnackbar(rootView, "Question should be between 10 to 200 character\nAnswer should be between 10 to 1000 character", Snackbar.LENGTH_LONG);
            TextView tv2 = snackbar.getView().findViewById(R.id.snackbar_text);
            tv2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            snackbar.show();

        } else {

            // Connectivity is checked only after the input passes validation.
            if (ConnectivityChecker.isConnected(activity.getApplicationContext())) {
                // Arguments follow the task's expected order of course, question, answer. The form
                // closes right away while the task's own progress dialog covers the post.
                activity.new AddInterviewQuestionTask().execute(activity.selectedCourse, quest, ans);
                dialog.dismiss();
            } else {
                Snackbar snackbar = AppUtils.createSnackbar(rootView, "No Internet Connection!", Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(activity.getResources().getColor(R.color.white));
                snackbar.setAction("Dismiss", new NoInternetSnackbarListener(this, snackbar));
                TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                snackbar.show();
            }
        }
    }
}
