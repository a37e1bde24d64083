// Stand-in for the YouTube player API's YouTubePlayerView: an empty FrameLayout whose initialize posts
// onInitializationSuccess(this, player, false) on the main looper with a new SimpleYouTubePlayer
// (the last one is returned by getPlayer(), for tests). No playback.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private SimpleYouTubePlayer player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The developerKey is ignored and success is always posted. The library can report
     * onInitializationFailure, for example SERVICE_MISSING.
     */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final SimpleYouTubePlayer newPlayer = new SimpleYouTubePlayer();
        player = newPlayer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, newPlayer, false);
            }
        });
    }

    public SimpleYouTubePlayer getPlayer() {
        return player;
    }
}
