/*
 * Hosts a YouTube player inside a floating layout with a close button. Construction inflates the
 * layout and binds the player view and the close click. After that, setupPlayer must be called: it
 * creates a fresh tracker, stores the close callback and starts the player. The player's onReady
 * handler keeps the player, attaches the tracker and loads the video. loadVideo, onPause and the
 * position getter all rely on the player and tracker that this sequence sets up, and onDestroy
 * releases the player view.
 */
package com.zaltalio.student.hashliveplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.jetbrains.annotations.NotNull;

public class PlayerFloatingCustomView extends RelativeLayout {

    public HLPLayerInterfaces.PlayerFloatingViewInterface floatingViewInterface;

    @BindView(R.id.youtube_player_view)
    public YouTubePlayerView youTubePlayerView;

    /**
     * an instance to track current details of the current loaded youtube video
     */
    public YouTubePlayerTracker playerTracker;
    /**
     * Stays null until the library reports the player ready, so pause and load calls made before
     * then do nothing.
     */
    public YouTubePlayer initializedPlayer = null;

    public PlayerFloatingCustomView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerFloatingCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.layout_player_custom_floating_view, this);
        // Binding finds the matching binding class, which fills youTubePlayerView and routes
        // close_button clicks to onCloseButtonClicked.
        ButterKnife.bind(this, rootView);
    }

    public void setupPlayer(String videoId, float startSecond, HLPLayerInterfaces.PlayerFloatingViewInterface playerFloatingViewInterface) {

        playerTracker = new YouTubePlayerTracker();
        this.floatingViewInterface = playerFloatingViewInterface;

        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                // The tracker is attached before loading so that it sees the new video's state and
                // position from the start.
                initializedPlayer = youTubePlayer;
                initializedPlayer.addListener(playerTracker);
                loadVideo(videoId, startSecond);
            }
        }, true);

    }

    public final void loadVideo(String videoId, float startSecond) {
        // Skipped while the tracker reports PLAYING, so a request for another video during
        // playback is ignored and does not replace it.
        if (initializedPlayer != null && playerTracker.getCurrentState() != PlayerConstants.PlayerState.PLAYING) {
            initializedPlayer.loadVideo(videoId, startSecond);
        }
    }

    public void onPause() {
        if (initializedPlayer != null)
            initializedPlayer.pause();
    }

    public void onDestroy() {
        youTubePlayerView.release();
    }

    /**
     * setupPlayer must have run first, since playerTracker is created there.
     */
    public float getCurrentVideoSecondInFloat() {
        return playerTracker.getCurrentSecond();
    }

    public void disableControls() {
        youTubePlayerView.getPlayerUiController().showUi(false);
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        youTubePlayerView.getPlayerUiController().setOnTouchListener(touchListener);
    }

    @OnClick(R.id.close_button)
    public void onCloseButtonClicked() {
        if (floatingViewInterface != null) {
            floatingViewInterface.onCloseButtonClicked();
        }
    }


}
