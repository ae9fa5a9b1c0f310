/*
 * This is the second step of the first-run tour. After the user taps the highlighted download
 * button, it highlights the course information view and passes the next tap to
 * MenuShowcaseListener, which continues the chain. Its owner link leads back to
 * FirstTimeTutorialRunnable, whose activity is used both to find the view and to show the target.
 */
package com.quanonia.quanonia.topic;

import android.graphics.Typeface;

import com.quanonia.quanonia.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

class CourseInfoShowcaseListener extends TapTargetView.Listener {
    final FirstTimeTutorialRunnable owner;

    CourseInfoShowcaseListener(FirstTimeTutorialRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        TapTarget config = TapTarget.forView(
                owner.activity.findViewById(R.id.courseInfo),
                "Course Information",
                "Click to Know About a Course"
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
        // The target is not cancelable, so the tour moves forward only when the target is tapped,
        // which is what fires the next listener.
        config.cancelable(false);
        config.tintTarget(true);
        config.transparentTarget(true);
        config.targetRadius(30);
        TapTargetView.showFor(owner.activity, config, new MenuShowcaseListener(this));
        // The base handler dismisses the target view that was just tapped, while the new target
        // shown above stays up.
        super.onTargetClick(view);
    }

}
