/*
 * Snackbar action used when sending text to the app set by setPackage fails: it opens the
 * download_package_whatsapp string's link with ACTION_VIEW and leaves the viewer open.
 */
package com.quanonia.quanonia.content_view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanonia.quanonia.R;

class OpenWhatsAppDownloadListener implements View.OnClickListener {
    final ExampleContentView activity;
    OpenWhatsAppDownloadListener(ExampleContentView open) { activity = open; }
    @Override
    public void onClick(View v) {
        String downloadLink = activity.getString(R.string.download_package_whatsapp);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink)));
    }
}
