/*
 * Copies the screen's local file to the path typed into a dialog's text field, then cancels the
 * dialog and shows a centered "File Saved" snackbar. On each click, onClick reads the source from
 * contentView.localPath and the destination from fileNameInput. An empty field does nothing, and
 * any exception is printed and leaves the dialog open.
 */
package com.quanonia.quanonia.content_view;

import android.app.AlertDialog;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonia.quanonia.R;

import app.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

class ExampleSaveFileClickListener implements View.OnClickListener {
    final ExampleContentView contentView;
    final EditText fileNameInput;
    final AlertDialog dialog;

    ExampleSaveFileClickListener(ExampleContentView contentView,
                                 EditText input,
                                 AlertDialog dialog) {
        this.contentView = contentView;
        this.fileNameInput = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the empty string is skipped; text made only of spaces still becomes a destination
        // path.
        if (!fileNameInput.getText().toString().equals("")) {
            File src = new File(contentView.localPath);
            File dest = new File(fileNameInput.getText().toString());
            // Saving onto the source itself keeps it as it is, instead of deleting it before the copy.
            boolean sameFile = dest.getAbsoluteFile().toURI().normalize().equals(src.getAbsoluteFile().toURI().normalize());

            // Channels start null so the finally block closes only the ones that were opened.
            FileChannel in = null;
            FileChannel out = null;

            try {
                if (!sameFile) {
                    // The source is opened first, so an unreadable one leaves an existing destination as it was.
                    in = new FileInputStream(src).getChannel();
                    // A file already at the destination is replaced, not appended to.
                    if (dest.exists())
                        dest.delete();
                    dest.createNewFile();
                    out = new FileOutputStream(dest).getChannel();
                    // Copies in.size() bytes from position 0; a zero-byte source leaves an empty
                    // destination file.
                    out.transferFrom(in, 0, in.size());
                }

                // Also reached when sameFile is true, so that case reports success without copying
                // anything.
                dialog.cancel();
                Snackbar snackbar = AppUtils.createSnackbar(contentView.findViewById(android.R.id.content),
                        "File Saved",
                        Snackbar.LENGTH_SHORT);
                View sv = snackbar.getView();
                TextView tv = (TextView) sv.findViewById(R.id.snackbar_text);
                tv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                snackbar.show();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }

                    if (out != null) {
                        out.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
