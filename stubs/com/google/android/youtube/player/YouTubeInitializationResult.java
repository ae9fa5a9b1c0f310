/*
 * Plain stand-in for the YouTube player API, which is the YouTube app and is not rebuilt here:
 * why a player could not start.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    /** Whether the user can fix it; a missing YouTube app is not fixed here. */
    public boolean a() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).create();
    }
}
