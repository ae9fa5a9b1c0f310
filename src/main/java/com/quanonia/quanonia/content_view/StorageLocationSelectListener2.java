/*
 * Turns a directory picked in the storage chooser into a save target that keeps the current PDF's
 * file name.
 */
package com.quanonia.quanonia.content_view;

import com.codekidlabs.storagechooser.StorageChooser;

import java.io.File;

class StorageLocationSelectListener2 implements StorageChooser.OnSelectListener {
    final StorageChooserClickListener parent;
    StorageLocationSelectListener2(StorageChooserClickListener listener) { this.parent = listener; }
    @Override
    public void a(String path) {
        // Picking "/storage/emulated/0/Download" while localPath ends in "Java_Loops.pdf" gives
        // "/storage/emulated/0/Download/Java_Loops.pdf".
        String pdfName = new File(parent.activity.localPath).getName();
        File file = new File(path, pdfName);
        String filePath = file.toString();
        // Paths outside externalStorageDir get the warning and reset the field to the bare root,
        // with no file name.
        if (path.startsWith(parent.activity.externalStorageDir)) {
            parent.locationField.setText(filePath);
        } else {
            c.k.a.a.a_2.a(parent.activity, "Please Select Internal Storage Location!", 1, c.k.a.a.a_2.a_4, true).show();
            parent.locationField.setText(parent.activity.externalStorageDir);
        }
    }
}
