// Stand-in for the YouTube player API's YouTubeInitializationResult: why a player could not be made.
package com.google.android.youtube.player;

/**
 * The library's enum has more values than these two, such as SERVICE_MISSING.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR
}
