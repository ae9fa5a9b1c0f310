/*
 * Tells titleHelper the bar is collapsed only when the offset's magnitude equals the full scroll
 * range; for example, offset -200 with range 200 counts as collapsed.
 */
package com.quanonia.quanonia.topic;

import android.support.design.widget.AppBarLayout;

class TopicOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final TopicActivity activity;

    TopicOffsetListener(TopicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBar, int offset) {
        if (Math.abs(offset) == appBar.getTotalScrollRange())
        {
            activity.titleHelper.onCollapsed(true);
        }
        else
        {
            activity.titleHelper.onExpanded(true);
        }
    }
}
