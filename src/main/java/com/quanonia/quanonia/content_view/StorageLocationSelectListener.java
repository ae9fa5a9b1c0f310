/*
 * Fills the save dialog's file-name field with the chosen directory joined to the source file's
 * name. If the choice lies outside externalStorageDir, it uses externalStorageDir instead. The
 * picker passes itself as parent, and this class reads the picker's contentView and fileNameInput.
 */
package com.quanonia.quanonia.content_view;

import com.codekidlabs.storagechooser.StorageChooser;

import java.io.File;

class StorageLocationSelectListener implements StorageChooser.OnSelectListener{
    final TutorialStoragePickerClickListener parent;

    StorageLocationSelectListener(TutorialStoragePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(String path) {
        File dest = new File(path, (new File(parent.contentView.localPath)).getName());
        String name = dest.toString();

        // This is a plain string prefix test. For example, with externalStorageDir
        // "/storage/emulated/0", choosing "/storage/emulated/0/Docs" for source "/x/a.pdf" gives
        // "/storage/emulated/0/Docs/a.pdf".
        if (path.startsWith(parent.contentView.externalStorageDir)) {
            parent.fileNameInput.setText(name);

        } else {

            c.k.a.a.a_2.a(parent.contentView, "Please Select Internal Storage Location!",
                    1, c.k.a.a.a_2.a_4, true
            ).show();

            /**
             * Set text to point to location
             */
            dest = new File(parent.contentView.externalStorageDir, (new File(parent.contentView.localPath)).getName());
            name = dest.toString();
            parent.fileNameInput.setText(name);
        }
    }

}
