/*
 * This is the third step of the first-run tour. After the course information target is tapped, it
 * highlights the floating menu and passes the next tap to MenuShowcaseDismissListener, which opens
 * the menu. It reaches the activity through two owner links back to FirstTimeTutorialRunnable.
 */
package com.quanonia.quanonia.topic;

import android.graphics.Typeface;

import com.quanonia.quanonia.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

class MenuShowcaseListener extends TapTargetView.Listener {
    final CourseInfoShowcaseListener owner;

    MenuShowcaseListener(CourseInfoShowcaseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        // Targets topicFloatMenu; unlike the earlier steps it sets a menu drawable and passes
        // transparentTarget(false).
        TapTarget config = TapTarget.forView(
                owner.owner.activity.findViewById(R.id.topicFloatMenu),
                "Click the Menu Icon for Videos, Interview Questions, many more",
                "Click to Expand"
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
        // As in the earlier steps, the only way to move forward is to tap the target.
        config.cancelable(false);
        config.tintTarget(true);
        // Because the target is not transparent, this icon is what appears inside the target
        // circle.
        config.icon(owner.owner.activity.getResources().getDrawable(R.drawable.menu));
        config.transparentTarget(false);
        config.targetRadius(30);
        TapTargetView.showFor(owner.owner.activity, config, new MenuShowcaseDismissListener(this));
        // The base handler dismisses the course information target that was just tapped.
        super.onTargetClick(view);
    }

}
