/*
 * Runs the first-run tour of the topic screen while the FirstTimeTopicKey preference is unset. It
 * highlights the download button, then chains through CourseInfoShowcaseListener and
 * MenuShowcaseListener to the floating menu. Each listener keeps a link to the previous step, and
 * that is how later steps reach this runnable's activity.
 */
package com.quanonia.quanonia.topic;

import android.graphics.Typeface;

import com.quanonia.quanonia.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

class FirstTimeTutorialRunnable implements Runnable {
    final TopicActivity activity;

    FirstTimeTutorialRunnable(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing preference reads as false, so a fresh install sees the tour.
        if(!activity.prefs.getBoolean(activity.getString(R.string.FirstTimeTopicKey),false)){
            TapTarget config = TapTarget.forView(
                    activity.findViewById(R.id.fabDownloadPackage),
                    "Download Course Package",
                    "Click Here to Download whole Package for a Course (includes Tutorials and Examples)"
            );
            config.outerCircleColor(android.R.color.holo_red_dark);
            config.outerCircleAlpha(0.96f);
            config.targetCircleColor(android.R.color.white);
            config.titleTextSize(30);
            config.titleTextColor(R.color.white);
            config.descriptionTextSize(15);
            config.descriptionTextColor(R.color.white);
            config.textColor(R.color.white);
            config.textTypeface(Typeface.SANS_SERIF);
            config.dimColor(android.R.color.holo_red_dark);
            config.drawShadow(true);
            config.cancelable(false);
            config.tintTarget(true);
            config.transparentTarget(true);
            config.targetRadius(30);
                TapTargetView.showFor(activity,config,new CourseInfoShowcaseListener(this));
            // The flag is saved as soon as the first step is shown, not at the end of the chain,
            // so leaving partway through still keeps the tour from appearing again; apply writes
            // in the background.
            activity.prefs.edit().putBoolean(activity.getString(R.string.FirstTimeTopicKey),true).apply();

        }

    }

}
