/*
 * Opens the course request dialog from the floating menu. It closes the menu, inflates the request
 * form, prefills the course name, adds a banner ad and shows the dialog at the bottom of the
 * screen. RequestCourseSubmitListener handles submission; it gets the form fields and the dialog
 * so it can validate the input and close the dialog.
 */
package com.quanonia.quanonia.topic;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quanonia.quanonia.R;
import app.ads.AdManager;
import android.support.v7.app.AlertDialog;

class RequestCourseClickListener implements View.OnClickListener {
    final TopicActivity activity;

    RequestCourseClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menu.close(true);
        // No parent is passed because the inflated view becomes the dialog's whole content.
        View view2Dialog = LayoutInflater.from(activity).inflate(R.layout.activity_request_course, null);
        AlertDialog.Builder builder_request = new AlertDialog.Builder(activity);
        builder_request.setView(view2Dialog);
        builder_request.setCancelable(true);
        EditText et_chapName = view2Dialog.findViewById(R.id.txtChapName);
        EditText et_chapDesc = view2Dialog.findViewById(R.id.txtChapDesc);
        EditText et_courseName = view2Dialog.findViewById(R.id.txtCName);
        Button btnRequestCourse = view2Dialog.findViewById(R.id.btnRequest);
        et_courseName.setText(activity.courseName);

        LinearLayout rootReqCourse = view2Dialog.findViewById(R.id.requestCourseRoot);
        AdManager.showLinearBanner(activity, rootReqCourse);
        // The animation, gravity and background settings come after create, because they act on
        // the dialog's window.
        final AlertDialog dialog_request = builder_request.create();
        dialog_request.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideBottomUp;
        dialog_request.getWindow().setGravity(Gravity.BOTTOM);
        // Color 0 is fully transparent in ARGB, so only the layout's own background shows.
        dialog_request.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog_request.show();

        // A new submit listener is bound on each opening to this inflation's own fields and
        // dialog, so earlier dialogs do not share state.
        btnRequestCourse.setOnClickListener(new RequestCourseSubmitListener(this, view2Dialog, et_courseName, et_chapName, et_chapDesc, dialog_request));
    }

}
