/*
 * Closes the floating action menu and shows a cancelable feedback dialog built from the
 * layout_feed_dialog layout. The dialog slides up from the bottom, is centred, and has a
 * transparent window background. Its review button is wired to a ReviewClickListener that receives
 * this listener.
 */
package com.quanonia.quanonia.home;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.quanonia.quanonia.R;

/**
 * This class closes the floating action menu and opens the dialog in which
 * user can send developer a feedback.
 */
class FeedDialogClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    FeedDialogClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.floatingMenu.close(true);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated with no parent because the AlertDialog supplies its own container
        // when setView is used.
        View feedDialogLayout = inflater.inflate(R.layout.layout_feed_dialog, null);
        AlertDialog.Builder feedDialog = new AlertDialog.Builder(activity);
        feedDialog.setView(feedDialogLayout);
        feedDialog.setCancelable(true);
        AlertDialog dialogPopUp = feedDialog.create();
        // The window is read only after create(), and its animation and style are set before
        // show() so they apply when the dialog first appears.
        dialogPopUp.getWindow().getAttributes().windowAnimations = 
                R.style.DialogAnimation_SlideBottomUp;
        dialogPopUp.getWindow().setGravity(Gravity.CENTER);
        dialogPopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogPopUp.show();

        Button btnReview = (Button) feedDialogLayout.findViewById(R.id.btnReview);
        // The button is looked up in the inflated layout, not in the dialog, so the lookup works
        // whenever it runs.
        btnReview.setOnClickListener(new ReviewClickListener(this));
    }
}
