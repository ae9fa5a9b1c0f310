/*
 * Plain stand-in for the YouTube player API, which is the YouTube app and is not rebuilt here:
 * the activity that hosts a player view.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
