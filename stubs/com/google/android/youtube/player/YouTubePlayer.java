/*
 * Plain stand-in for the YouTube player API, which is the YouTube app and is not rebuilt here:
 * a player cues a video by id (a) and plays it (da).
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void a(String videoId);

    void da();

    interface Provider {
        void initialize(String apiKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }
}
