package com.quanonia.quanonia.topic;

import android.view.View;

import com.quanonia.quanonia.R;
import c.e.a.a.c_2;

/**
 * Builds the confirmation dialog shown before a package download; ConfirmDownloadCallback is
 * registered beside the "Yes" label, DismissDialogCallback beside "No".
 */
class DownloadClickListener implements View.OnClickListener {
    final TopicActivity activity;

    DownloadClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        c_2.Builder builder = new c_2.Builder(activity);
        builder.a("Download Oracle Package");
        builder.b("Confirm Download?");
        builder.a(true);
        builder.a(R.drawable.download);
        builder.c("Yes");
        builder.b(R.color.material_dark_red);
        builder.c(R.color.white);
        builder.a(new ConfirmDownloadCallback(this));
        builder.d("No");
        builder.d(R.color.material_dark_red);
        builder.b(new DismissDialogCallback(this));
        builder.b();
    }

}
