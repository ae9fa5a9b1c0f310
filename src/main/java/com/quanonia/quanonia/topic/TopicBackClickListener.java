/*
 * Finishes TopicActivity after reversing its scene transition when the attached view is tapped.
 */
package com.quanonia.quanonia.topic;

import android.view.View;

class TopicBackClickListener implements View.OnClickListener
{

    final TopicActivity activity;

    TopicBackClickListener(TopicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAfterTransition();
    }
}
