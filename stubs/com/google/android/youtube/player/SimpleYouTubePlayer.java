// Part of the stand-in for the YouTube player API: the YouTubePlayer that YouTubePlayerView hands out.
// It plays nothing; cueVideo keeps the id, readable by getCuedVideoId() (for tests).
package com.google.android.youtube.player;

public class SimpleYouTubePlayer implements YouTubePlayer {
    private String cuedVideoId;

    @Override
    public void cueVideo(String videoId) {
        cuedVideoId = videoId;
    }

    public String getCuedVideoId() {
        return cuedVideoId;
    }
}
