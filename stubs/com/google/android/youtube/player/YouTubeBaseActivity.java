// Stand-in for the YouTube player API's YouTubeBaseActivity: a plain Activity to host YouTubePlayerViews.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
