/*
 * Plain stand-in for the YouTube player API, which is the YouTube app and is not rebuilt here:
 * initialising succeeds when the YouTube app is installed and gives a player that shows the id of
 * the cued video and keeps whether it plays.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {
    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";
    boolean playing;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String apiKey, OnInitializedListener listener) {
        try {
            getContext().getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
            listener.onInitializationSuccess(this, this, false);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
        }
    }

    @Override
    public void a(String videoId) {
        playing = false;
        setText(videoId);
    }

    @Override
    public void da() {
        playing = true;
    }
}
