/*
 * Closes the Changelog activity with its exit transition; onCreate uses it as the Dismiss action
 * of the offline snackbar.
 */
package com.quanonia.quanonia.changelog;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final Changelog activity;

    FinishClickListener(Changelog changelog) {
        activity = changelog;
    }

    @Override
    public void onClick(View view) {
        activity.finishAfterTransition();
    }
}
