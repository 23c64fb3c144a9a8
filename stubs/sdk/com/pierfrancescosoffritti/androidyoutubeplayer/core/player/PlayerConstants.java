// Stand-in for the YouTube player library (forked v10 API, not served): a renderer, so no video is played.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public final class PlayerConstants {

    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, VIDEO_CUED
    }

    private PlayerConstants() {
    }
}
