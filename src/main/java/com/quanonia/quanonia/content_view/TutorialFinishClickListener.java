/*
 * Finishes the tutorial screen after its exit transition when the attached view is clicked.
 */
package com.quanonia.quanonia.content_view;

import android.view.View;

class TutorialFinishClickListener implements View.OnClickListener {
    final TutorialContentView contentView;

    TutorialFinishClickListener(TutorialContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        contentView.finishAfterTransition();
    }
}
