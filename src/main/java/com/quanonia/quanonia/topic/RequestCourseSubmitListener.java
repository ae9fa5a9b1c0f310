/*
 * Validates and submits the course request form. It hides the keyboard, reads the three fields,
 * and then either shows a snackbar that explains the problem or, when online, starts the
 * activity's RequestCourseTask and closes the dialog. The task gets the trimmed course name,
 * chapter name and description. Only the chapter name and description are checked; the course name
 * is passed as entered, apart from trimming.
 */
package com.quanonia.quanonia.topic;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonia.quanonia.R;
import app.AppUtils;
import app.ConnectivityChecker;
import android.support.v7.app.AlertDialog;

class RequestCourseSubmitListener implements View.OnClickListener {
    final RequestCourseClickListener owner;
    final View view;
    final EditText courseNameField;
    final EditText chapterNameField;
    final EditText descriptionField;
    final AlertDialog dialog;

    RequestCourseSubmitListener(RequestCourseClickListener owner, View view, EditText courseNameField, EditText chapterNameField, EditText descriptionField, AlertDialog dialog) {
        this.owner = owner;
        this.view = view;
        this.courseNameField = courseNameField;
        this.chapterNameField = chapterNameField;
        this.descriptionField = descriptionField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View clickView) {
        AppUtils appUtils = new AppUtils(owner.activity);
        // The keyboard is hidden before any snackbar can be shown on the dialog view.
        appUtils.hideKeyboard(view);
            String l = "";
            String s = "";
            String q;
            // a failed read leaves the remaining fields empty
            try {
                l = courseNameField.getText().toString();
                s = chapterNameField.getText().toString();
                q = descriptionField.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
                q = "";
            }
            // The blank check uses trimmed text, so a field of only spaces counts as empty and
            // brings up the blank message.
            if (!s.trim().equals("") && !q.trim().equals("")) {
                // The limits are inclusive and measured after trimming: a description of 1000
                // characters or a chapter name of 100 passes, while 1001 or 101 shows the length
                // message.
                if (q.trim().length() > 1000 || s.trim().length() > 100) {
                    //SnackBar Implementation
                    Snackbar snackbar = AppUtils.createSnackbar(view
                            , "Description Length must be less than 1000 Character\nChapter Name Length must be less than 100 Character"
                            , Snackbar.LENGTH_LONG);
                    TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                    tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    snackbar.show();
                } else {
                    //connection is Present
                    if (ConnectivityChecker.isConnected(owner.activity.getApplicationContext())) {
                         // The arguments go in course, chapter, description order, each one
                         // trimmed.
                         owner.activity.new RequestCourseTask().execute(l.trim(), s.trim(), q.trim());
                         // The dialog closes only on this branch, so the typed text stays in place
                         // after a validation or connectivity message.
                         dialog.dismiss();
                    }else {
                        //Snackbar for No Internet
                         Snackbar mSnackbar = AppUtils.createSnackbar(view, "No Internet Connection!", Snackbar.LENGTH_INDEFINITE);
                         mSnackbar.setActionTextColor(owner.activity.getResources().getColor(R.color.white));
                         // This indefinite snackbar has no timeout; the Dismiss action is the way
                         // the user closes it.
                         mSnackbar.setAction("Dismiss", new SnackbarDismissListener(this, mSnackbar));
                         TextView tvSnackBar = mSnackbar.getView().findViewById(R.id.snackbar_text);
                         tvSnackBar.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                         mSnackbar.show();

                    }
                }
            } else {
                //SnackBar Implementation
                Snackbar snackbar = AppUtils.createSnackbar(view, "Field cannot be Blank", Snackbar.LENGTH_LONG);
                TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                snackbar.show();
            }
    }

}
