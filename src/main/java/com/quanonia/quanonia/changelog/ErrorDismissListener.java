/*
 * Dismiss action for ChangelogErrorListener's snackbar; it reaches the activity through that
 * listener and finishes it with its exit transition.
 */
package com.quanonia.quanonia.changelog;

import android.view.View;

class ErrorDismissListener implements View.OnClickListener {
    final ChangelogErrorListener errorListener;

    ErrorDismissListener(ChangelogErrorListener changelog) {
        errorListener = changelog;
    }

    @Override
    public void onClick(View view) {
        errorListener.activity.finishAfterTransition();
    }
}
