/*
 * Lets the app bar be dragged in every case, whatever the list shows; TutorialsFragment installs
 * it on the bar's Behavior.
 */
package com.quanonia.quanonia.topic;

import android.support.design.widget.AppBarLayout;

class TutorialDragCallback extends AppBarLayout.Behavior.DragCallback
{
    final TutorialsFragment fragment;

    TutorialDragCallback(TutorialsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean canDrag(AppBarLayout appBar) {
        return true;
    }
}
