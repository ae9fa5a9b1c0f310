/*
 * When the clicked showcase target is tapped, builds a second tap target around the search view
 * with a "Search" title and short description, red circles and white text, and shows it. That
 * second target uses ShowcaseDismissListener. Default target-click handling runs after the new
 * target is shown.
 */
package com.quanonia.quanonia.home;

import android.graphics.Typeface;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.getkeepsafe.taptargetview.TapTargetView.Listener;
import com.quanonia.quanonia.R;

/**
 * This class handles the showcase event. This creates showcase guide for the
 * search option and displays it.
 */
class SearchShowcaseListener extends Listener {

    private final HomeActivity activity;

    SearchShowcaseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        // The target is attached to the view with id search, so that view must already be in the
        // activity's layout.
        TapTarget first = TapTarget.forView(activity.findViewById(R.id.search),
                "Search", "Search your course Here");
        first.outerCircleColor(android.R.color.holo_red_dark);
        first.outerCircleAlpha(0.96f); 
        first.targetCircleColor(android.R.color.white);
        first.titleTextSize(30);
        first.titleTextColor(R.color.white);
        first.descriptionTextSize(15);
        first.descriptionTextColor(R.color.white);
        first.textColor(R.color.white);
        first.textTypeface(Typeface.SANS_SERIF);
        first.dimColor(android.R.color.holo_red_dark);
        first.drawShadow(true);
        // The guide cannot be dismissed by tapping outside; the user has to tap the target.
        first.cancelable(false);
        first.tintTarget(true);
        first.transparentTarget(true);
        first.targetRadius(30);

        // The new guide is shown before super.onTargetClick so the default handling of the current
        // guide runs after the search guide is already on screen.
        TapTargetView.showFor(activity, first, new ShowcaseDismissListener(this));
        super.onTargetClick(view);
    }
}
