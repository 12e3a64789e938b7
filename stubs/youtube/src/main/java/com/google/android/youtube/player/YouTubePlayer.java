/*
 * Stand-in for the YouTube Android Player API (its jar was never served by Maven Central). A plain
 * player that keeps the video it is given; no video is played. Only the members the app calls.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    /** Cues the video with this id (the obfuscated name the app calls). */
    void a(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean restored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
