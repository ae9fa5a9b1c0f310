/*
 * Toolbar navigation handler that ends the viewer with finishAfterTransition, so its return
 * transition plays.
 */
package com.quanonia.quanonia.content_view;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final ExampleContentView activity;
    FinishOnClickListener(ExampleContentView listener) { this.activity = listener; }
    @Override
    public void onClick(View v) {
        activity.finishAfterTransition();
    }
}
