package com.quanonia.quanonia.changelog;

import com.quanonia.quanonia.R;

import c.e.a.a.c_2;
import c.e.a.a.c_2.Builder;
import c.e.a.a.c_2.ButtonCallback;

/**
 * Asks a second time before downloading, because a completed download ends in an app restart.
 */
class NoUpdateConfirmCallback implements ButtonCallback {
    final UpdateCheckResponseListener owner;

    NoUpdateConfirmCallback(UpdateCheckResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(c_2 dialog) {
        Builder builder = new Builder(owner.activity);
        builder.a("Restart Required");
        builder.b("App will Restart After Update.\nDo you want to Proceed ?");
        builder.a(true);
        builder.a(R.drawable.warning);
        builder.c("Yes");
        builder.b(R.color.material_dark_red);
        builder.c(R.color.white);
        // Yes starts the download.
        builder.a(new NoUpdateRestartConfirmCallback(this));
        builder.d("No");
        builder.d(R.color.material_dark_red);
        // No acts only on this dialog.
        builder.b(new NoUpdateRestartDismissCallback(this));
        builder.b();
    }
}
