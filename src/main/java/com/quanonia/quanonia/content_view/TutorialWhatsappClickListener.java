/*
 * Opens a URI read from string resources with an ACTION_VIEW intent when the attached view is
 * clicked.
 */
package com.quanonia.quanonia.content_view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanonia.quanonia.R;

class TutorialWhatsappClickListener implements View.OnClickListener {
    final TutorialContentView contentView;

    TutorialWhatsappClickListener(TutorialContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        String playStoreApp= contentView.getString(R.string.download_package_whatsapp);
        // Android picks the activity that handles the URI; if there is none, startActivity throws
        // ActivityNotFoundException.
        contentView.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(playStoreApp)));
    }
}
