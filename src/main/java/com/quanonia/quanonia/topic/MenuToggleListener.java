package com.quanonia.quanonia.topic;

import android.animation.Animator;

import com.github.clans.fab.FloatingActionMenu;
import com.quanonia.quanonia.R;
import app.c_2;

class MenuToggleListener implements FloatingActionMenu.OnMenuToggleListener {
    final TopicActivity activity;

    MenuToggleListener(TopicActivity activity) {
        this.activity = activity;
    }

    /**
     * Branches on activity.menu.isOpened() rather than the opened argument, and both branches
     * animate from the menu's current solid color.
     */
    @Override
    public void onMenuToggled(boolean opened) {
        if (activity.menu.isOpened()) {
            c_2 appUtils = new c_2(activity);
            Animator colorAnimator = appUtils.a(
                    activity.menu,
                    activity.menu.getSolidColor(),
                    activity.getResources().getColor(R.color.white_transparent_50),
                    700
            );
            colorAnimator.start();
            // Opening makes the menu clickable and focusable; the closed branch reverts both, so
            // the two branches must stay paired.
            activity.menu.setClickable(true);
            activity.menu.setFocusable(true);
        } else {
            c_2 appUtils = new c_2(activity);
            Animator colorAnimator = appUtils.a(
                    activity.menu, activity.menu.getSolidColor(),
                    activity.getResources().getColor(R.color.transparent), 700);
            colorAnimator.start();
            activity.menu.setClickable(false);
            activity.menu.setFocusable(false);
        }
    }
}
