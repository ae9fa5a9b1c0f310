/*
 * On click, builds a storage chooser from the tutorial screen, its fragment manager,
 * externalStorageDir, a theme and four label strings. It then registers a
 * StorageLocationSelectListener, which writes the chosen path back into fileNameInput.
 */
package com.quanonia.quanonia.content_view;

import android.view.View;
import android.widget.EditText;

import com.codekidlabs.storagechooser.Content;
import com.codekidlabs.storagechooser.StorageChooser;

import com.quanonia.quanonia.R;

class TutorialStoragePickerClickListener implements View.OnClickListener {
    final TutorialContentView contentView;
    final EditText fileNameInput;

    TutorialStoragePickerClickListener(TutorialContentView contentView, EditText fileNameInput) {
        this.contentView = contentView;
        this.fileNameInput = fileNameInput;
    }

    @Override
    public void onClick(View v) {

        /**
         * Storage chooser dialog
         */
        Content dialogBFs = new Content();
        // The four label strings go to the builder through dialogBFs.
        dialogBFs.d("Internal Storage");
        dialogBFs.b("Cancel");
        dialogBFs.a("Choose");
        dialogBFs.c("Choose Drive");

        StorageChooser.Theme theme = new StorageChooser.Theme(contentView.getApplicationContext());
        // The theme's colors come from the R.array.storage_chooser integer array in resources.
        theme.a(contentView.getResources().getIntArray(R.array.storage_chooser));
        StorageChooser.Builder builder = new StorageChooser.Builder();
        builder.a(contentView);
        builder.a(contentView.getFragmentManager());
        builder.a(true);
        builder.c("dir");
        builder.c(false);
        builder.b(true);
        // The select listener checks the chosen path against this same externalStorageDir as a
        // prefix.
        builder.a(contentView.externalStorageDir);
        builder.b("Choose Directory");
        builder.a(theme);
        builder.a(dialogBFs);

        StorageChooser storageChooser = builder.a();
        storageChooser.a();
        // The listener receives this object and reads its contentView and fileNameInput fields.
        storageChooser.a(new StorageLocationSelectListener(this));
        /**
         * End of storage chooser dialog
         */
    }
}
