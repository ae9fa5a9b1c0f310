/*
 * Closes the interview screen when the toolbar's navigation icon is tapped, letting the activity
 * run its exit transition first.
 */
package com.quanonia.quanonia.interview;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final InterviewActivity activity;

    BackClickListener(InterviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAfterTransition();
    }
}
