package com.quanonia.quanonia.content_view;

import android.view.View;
import android.widget.EditText;

import c.c.a.f_2;

import com.quanonia.quanonia.R;

/**
 * Opens the storage chooser for the tutorial save dialog. The chosen directory reaches
 * fileNameInput through StorageLocationSelectListener.
 */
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
        c.c.a.a_2 dialogBFs = new c.c.a.a_2();
        dialogBFs.d("Internal Storage");
        dialogBFs.b("Cancel");
        dialogBFs.a("Choose");
        dialogBFs.c("Choose Drive");

        f_2.Theme theme = new f_2.Theme(contentView.getApplicationContext());
        // The theme takes its values from the storage_chooser integer array resource.
        theme.a(contentView.getResources().getIntArray(R.array.storage_chooser));
        f_2.Builder builder = new f_2.Builder();
        builder.a(contentView);
        builder.a(contentView.getFragmentManager());
        builder.a(true);
        builder.c("dir");
        builder.c(false);
        builder.b(true);
        // internalStoragePath is passed here and is also the prefix that
        // StorageLocationSelectListener requires of every chosen path.
        builder.a(contentView.internalStoragePath);
        builder.b("Choose Directory");
        builder.a(theme);
        builder.a(dialogBFs);

        f_2 storageChooser = builder.a();
        storageChooser.a();
        // The listener receives this object so it can reach both contentView and fileNameInput.
        storageChooser.a(new StorageLocationSelectListener(this));
        /**
         * End of storage chooser dialog
         */
    }
}
