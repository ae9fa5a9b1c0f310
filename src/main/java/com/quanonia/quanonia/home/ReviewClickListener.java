/*
 * Handles the Review button by reading the store link from the string resources and starting an
 * ACTION_VIEW intent for it from the clicked view's context, so whichever installed app handles
 * that link opens it.
 */
package com.quanonia.quanonia.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanonia.quanonia.R;

/**
 * The feedback dialog's Review button: opens the app's store page.
 */
class ReviewClickListener implements View.OnClickListener {

    private final FeedDialogClickListener owner;

    ReviewClickListener(FeedDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String storeLink = view.getContext().getString(R.string.google_play_link);
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
    }
}
