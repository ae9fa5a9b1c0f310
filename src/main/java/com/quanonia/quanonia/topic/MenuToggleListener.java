/*
 * Animates the floating menu's background color when the menu toggles: toward white_transparent_50
 * when it is open and toward transparent when it is closed. The menu takes clicks and focus only
 * while it is open.
 */
package com.quanonia.quanonia.topic;

import android.animation.Animator;

import com.github.clans.fab.FloatingActionMenu;
import com.quanonia.quanonia.R;
import app.AppUtils;

class MenuToggleListener implements FloatingActionMenu.OnMenuToggleListener {
    final TopicActivity activity;

    MenuToggleListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuToggle(boolean opened) {
        // The branch is chosen by the menu's current state from isOpened, not by the opened
        // argument.
        if (activity.menu.isOpened()) {
            AppUtils appUtils = new AppUtils(activity);
            Animator colorAnimator = appUtils.createColorAnimator(
                    activity.menu,
                    activity.menu.getSolidColor(),
                    activity.getResources().getColor(R.color.white_transparent_50),
                    700
            );
            // Each toggle builds a new animator that starts from whatever getSolidColor returns at
            // that moment.
            colorAnimator.start();
            activity.menu.setClickable(true);
            activity.menu.setFocusable(true);
        } else {
            AppUtils appUtils = new AppUtils(activity);
            Animator colorAnimator = appUtils.createColorAnimator(
                    activity.menu, activity.menu.getSolidColor(),
                    activity.getResources().getColor(R.color.transparent), 700);
            colorAnimator.start();
            // This undoes the open branch, so clicks and focus are claimed only while the menu is
            // open.
            activity.menu.setClickable(false);
            activity.menu.setFocusable(false);
        }
    }
}
