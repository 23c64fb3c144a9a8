// Stand-in for the YouTube player library (forked v10 API, not served): a renderer, so no video is played.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils;

import android.view.View;

/**
 * Hides and shows the system bars through the given view, usually a window's decor view.
 */
public class FullScreenHelper {

    private final View view;

    public FullScreenHelper(View view) {
        this.view = view;
    }

    public void enterFullScreen() {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void exitFullScreen() {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
