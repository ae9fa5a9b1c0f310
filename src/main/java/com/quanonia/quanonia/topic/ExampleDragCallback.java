/*
 * Lets the app bar be dragged in every case, whatever the list shows; ExamplesFragment installs it
 * on the bar's Behavior.
 */
package com.quanonia.quanonia.topic;

import android.support.design.widget.AppBarLayout;

class ExampleDragCallback extends AppBarLayout.Behavior.DragCallback
{
    final ExamplesFragment fragment;

    ExampleDragCallback(ExamplesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean canDrag(AppBarLayout appBar) {
        return true;
    }
}
