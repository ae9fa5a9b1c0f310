/*
 * Browse-button handler for the save dialog. Each click builds a fresh StorageChooser from the
 * activity, fixed labels, a themed integer array and externalStorageDir. It passes that chooser a
 * StorageLocationSelectListener2, which writes the picked directory into locationField.
 */
package com.quanonia.quanonia.content_view;

import android.view.View;
import android.widget.EditText;

import com.codekidlabs.storagechooser.Content;
import com.codekidlabs.storagechooser.StorageChooser;

import com.quanonia.quanonia.R;

class StorageChooserClickListener implements View.OnClickListener {
    final ExampleContentView activity;
    /**
     * The save dialog's location field; the select listener reaches it through this object.
     */
    final EditText locationField;
    StorageChooserClickListener(ExampleContentView activity, EditText locationField) {
        this.activity = activity;
        this.locationField = locationField;
    }
    @Override
    public void onClick(View v) {
        // The four labels and the storage_chooser array are rebuilt on every click, not kept
        // between clicks.
        final Content chooserSettings = new Content();
        chooserSettings.d("Internal Storage");
        chooserSettings.b("Cancel");
        chooserSettings.a("Choose");
        chooserSettings.c("Choose Drive");
        final StorageChooser.Theme theme = new StorageChooser.Theme(activity.getApplicationContext());
        theme.a(activity.getResources().getIntArray(R.array.storage_chooser));
        StorageChooser.Builder builder = new StorageChooser.Builder();
        builder.a(activity);
        builder.a(activity.getFragmentManager());
        builder.a(true);
        builder.c("dir");
        builder.c(false);
        builder.b(true);
        // The same root is the prefix StorageLocationSelectListener2 later requires of any chosen
        // path.
        builder.a(activity.externalStorageDir);
        builder.b("Choose Directory");
        builder.a(theme);
        builder.a(chooserSettings);
        StorageChooser chooser = builder.a();
        chooser.a();
        // Passes this object so the select callback can reach both the activity and locationField.
        chooser.a(new StorageLocationSelectListener2(this));
    }
}
