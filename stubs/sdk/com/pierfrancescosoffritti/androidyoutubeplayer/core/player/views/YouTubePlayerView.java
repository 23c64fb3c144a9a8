// Stand-in for the YouTube player library (forked v10 API, not served): a renderer, so no video is played.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

import java.util.ArrayList;
import java.util.List;

/**
 * A player view that shows its controls and the video's id, state and time in place of the
 * picture. Full screen makes the view fill its parent.
 */
public class YouTubePlayerView extends FrameLayout {

    private final PlayerUiController playerUiController;
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private YouTubePlayer player;
    private boolean fullScreen;
    private int savedWidth;
    private int savedHeight;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerUiController = new PlayerUiController(this);
    }

    public PlayerUiController getPlayerUiController() {
        return playerUiController;
    }

    /** This player starts only through {@link #initialize}, so there is nothing to turn off. */
    public void setEnableAutomaticInitialization(boolean enable) {
    }

    /**
     * Tells the listener, on the main thread, that the player is ready. The player is made on
     * the first call and shared by later ones. There is no network use, so handleNetworkEvents
     * changes nothing.
     */
    public void initialize(final YouTubePlayerListener listener, boolean handleNetworkEvents) {
        if (player == null) {
            player = new YouTubePlayer();
            player.addListener(playerUiController);
            playerUiController.onReady(player);
        }
        final YouTubePlayer readyPlayer = player;
        readyPlayer.addListener(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onReady(readyPlayer));
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            savedWidth = params.width;
            savedHeight = params.height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
        fullScreen = true;
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = savedWidth;
            params.height = savedHeight;
            setLayoutParams(params);
        }
        fullScreen = false;
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return !fullScreenListeners.contains(listener) && fullScreenListeners.add(listener);
    }
}
