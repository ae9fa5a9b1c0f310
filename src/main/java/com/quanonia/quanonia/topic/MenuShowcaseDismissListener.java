/*
 * This is the last step of the first-run tour: tapping the highlighted menu icon opens the
 * floating menu and ends the chain.
 */
package com.quanonia.quanonia.topic;

import com.getkeepsafe.taptargetview.TapTargetView;

class MenuShowcaseDismissListener extends TapTargetView.Listener {
    final MenuShowcaseListener owner;

    MenuShowcaseDismissListener(MenuShowcaseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        // Goes through MenuShowcaseListener, CourseInfoShowcaseListener and
        // FirstTimeTutorialRunnable to reach the activity.
        owner.owner.owner.activity.menu.open(true);
        super.onTargetClick(view);
    }

}
