// Stand-in for the YouTube player library (forked v10 API, not served): a renderer, so no video is played.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

import android.os.Handler;
import android.os.Looper;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the video id, state and time of a player that shows no picture. While it plays, its time
 * moves on by one second each second, and every change is told to the listeners on the main
 * thread. It knows no video's length, so it never reaches ENDED.
 */
public class YouTubePlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private String videoId;
    private float currentSecond;
    private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setCurrentSecond(currentSecond + 1);
            handler.postDelayed(this, 1000);
        }
    };

    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        setCurrentSecond(startSeconds);
        setState(PlayerConstants.PlayerState.PLAYING);
    }

    public void cueVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        setCurrentSecond(startSeconds);
        setState(PlayerConstants.PlayerState.VIDEO_CUED);
    }

    public void play() {
        if (videoId != null && state != PlayerConstants.PlayerState.PLAYING) {
            setState(PlayerConstants.PlayerState.PLAYING);
        }
    }

    public void pause() {
        if (state == PlayerConstants.PlayerState.PLAYING) {
            setState(PlayerConstants.PlayerState.PAUSED);
        }
    }

    public void seekTo(float seconds) {
        setCurrentSecond(Math.max(0, seconds));
    }

    public boolean addListener(YouTubePlayerListener listener) {
        return !listeners.contains(listener) && listeners.add(listener);
    }

    public String getVideoId() {
        return videoId;
    }

    public PlayerConstants.PlayerState getState() {
        return state;
    }

    /** Stops the clock and forgets the listeners. */
    public void release() {
        handler.removeCallbacks(tick);
        listeners.clear();
    }

    private void setState(PlayerConstants.PlayerState state) {
        this.state = state;
        handler.removeCallbacks(tick);
        if (state == PlayerConstants.PlayerState.PLAYING) {
            handler.postDelayed(tick, 1000);
        }
        for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onStateChange(this, state);
        }
    }

    private void setCurrentSecond(float second) {
        currentSecond = second;
        for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onCurrentSecond(this, second);
        }
    }
}
