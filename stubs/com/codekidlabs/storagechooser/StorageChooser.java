/*
 * Stand-in for the storage chooser library, which no registry serves: a dialog that lists the root
 * folder and its subfolders; choosing one hands its path to the select listener. The theme and
 * the other options are kept. Written from the app's calls.
 */
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the library, which shows its chooser as a DialogFragment through the given
 * FragmentManager, with a storage overview and folder browsing, this stub shows one AlertDialog of
 * only the root and its direct subfolders; the theme, type, custom-path and predefined-path
 * settings are stored but never read, and only the internal storage and cancel labels are used.
 */
public class StorageChooser implements DialogInterface.OnClickListener {

    public interface OnSelectListener {
        void a(String path);
    }

    public static class Theme {
        final Context context;
        int[] scheme;

        public Theme(Context context) {
            this.context = context;
        }

        public void a(int[] scheme) {
            this.scheme = scheme;
        }
    }

    public static class Builder {
        Activity activity;
        FragmentManager fragmentManager;
        String rootPath = "", dialogTitle = "", type = "";
        boolean withPredefinedPath, showHidden, allowCustomPath;
        Theme theme;
        Content content = new Content();

        public void a(Activity activity) {
            this.activity = activity;
        }

        public void a(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public void a(boolean withPredefinedPath) {
            this.withPredefinedPath = withPredefinedPath;
        }

        public void b(boolean allowCustomPath) {
            this.allowCustomPath = allowCustomPath;
        }

        public void c(boolean showHidden) {
            this.showHidden = showHidden;
        }

        public void a(String rootPath) {
            this.rootPath = rootPath;
        }

        public void b(String dialogTitle) {
            this.dialogTitle = dialogTitle;
        }

        public void c(String type) {
            this.type = type;
        }

        public void a(Theme theme) {
            this.theme = theme;
        }

        public void a(Content content) {
            this.content = content;
        }

        public StorageChooser a() {
            return new StorageChooser(this);
        }
    }

    final Builder settings;
    final List<String> paths = new ArrayList<>();
    OnSelectListener listener;

    StorageChooser(Builder settings) {
        this.settings = settings;
    }

    public void a(OnSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the folders: the root first, under the internal storage label, then its subfolders. */
    public void a() {
        paths.clear();
        paths.add(settings.rootPath);
        List<String> labels = new ArrayList<>();
        labels.add(settings.content.internalStorageText);
        File[] folders = new File(settings.rootPath).listFiles();
        if (folders != null) {
            List<String> names = new ArrayList<>();
            for (File folder : folders) {
                if (folder.isDirectory() && (settings.showHidden || !folder.isHidden())) {
                    names.add(folder.getName());
                }
            }
            Collections.sort(names);
            for (String name : names) {
                paths.add(new File(settings.rootPath, name).getPath());
                labels.add(name);
            }
        }
        new AlertDialog.Builder(settings.activity)
                .setTitle(settings.dialogTitle)
                .setItems(labels.toArray(new String[0]), this)
                .setNegativeButton(settings.content.cancelLabel, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.a(paths.get(which));
        }
    }
}
