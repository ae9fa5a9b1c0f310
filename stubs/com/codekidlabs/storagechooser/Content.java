/*
 * Stand-in for the storage chooser library's labels, which no registry serves. Written from the
 * app's calls.
 */
package com.codekidlabs.storagechooser;

public class Content {
    String selectLabel = "Select", cancelLabel = "Cancel", overviewHeading = "", internalStorageText = "Internal Storage";

    public void a(String selectLabel) {
        this.selectLabel = selectLabel;
    }

    public void b(String cancelLabel) {
        this.cancelLabel = cancelLabel;
    }

    public void c(String overviewHeading) {
        this.overviewHeading = overviewHeading;
    }

    public void d(String internalStorageText) {
        this.internalStorageText = internalStorageText;
    }
}
