/*
 * Closes the home floating action menu, then opens the Changelog activity with a scene transition
 * animation that starts from the home activity.
 */
package com.quanonia.quanonia.home;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.quanonia.quanonia.changelog.Changelog;

/**
 * This class handles the touch on Changelog option in floating action menu.
 */
class ChangelogClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    ChangelogClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.floatingMenu.close(true);
        // The scene transition options are built from the launching activity and passed as the
        // bundle to startActivity; without that bundle the Changelog screen opens with the default
        // launch animation.
        ActivityOptions anim = ActivityOptions
                .makeSceneTransitionAnimation(activity);
        Intent intent = new Intent(activity, Changelog.class);
        activity.startActivity(intent, anim.toBundle());
    }
}
