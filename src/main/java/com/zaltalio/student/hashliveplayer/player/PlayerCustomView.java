/*
 * Wraps a YouTubePlayerView for the lecture player, with two start paths that share the same ready
 * logic: cuePlayer and initStream cue the lecture video so it waits for the user, while
 * startPlayer and startStream load it so it plays right away. setupPlayer must run first, because
 * the ready callbacks and full screen handlers read the interface, tracker and helper it creates.
 * Once the player is ready, it is kept in a field together with the tracker, which reports the
 * current second and state, and the broadcast status; seeking, pausing and resuming use these
 * fields.
 */
package com.zaltalio.student.hashliveplayer.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.firebase.firestore.courses.models.LectureDoc;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;
import com.zaltalio.student.utils.HLPlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.FullScreenHelper;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class PlayerCustomView extends RelativeLayout {

    /**
     * Null until the view's onReady callback fires; each method that uses it checks it first.
     */
    public YouTubePlayer youTubePlayer = null;
    /**
     * Second at which the video is cued or loaded, set by setupPlayer.
     */
    public float startSeconds = 0;
    public HLPLayerInterfaces.PlayerViewInterface playerInterface;
    public FullScreenHelper fullScreenHelper;

    public YouTubePlayerTracker playerTracker;
    /**
     * Last status string given to cuePlayer, startPlayer or handleBroadcastStateChange; seekPlayer
     * asks the interface for it while it is still null.
     */
    public String broadcastStatus;

    @BindView(R.id.youtube_player_view)
    public YouTubePlayerView youTubePlayerView;


    public PlayerCustomView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public PlayerCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }


    public void exitFullScreen() {
        youTubePlayerView.exitFullScreen();
    }

    /**
     * Rounds to the nearest whole second, so 12.4 gives 12 and 12.5 gives 13.
     */
    public int getCurrentVideoSecond() {
        return Math.round(playerTracker.getCurrentSecond());
    }

    public float getCurrentVideoSecondInFloat() {
        return playerTracker.getCurrentSecond();
    }

    public YouTubePlayerView getPlayerView() {
        return youTubePlayerView;
    }


    public void handleBroadcastStateChange(String broadcastState, final LectureDoc lectureDoc) {
            broadcastStatus = broadcastState;
            // Only records the status and passes it to HLPlayerUtils.setPlayerSetting; it does not
            // start or cue anything.
            HLPlayerUtils.setPlayerSetting(youTubePlayerView, broadcastState, lectureDoc);
    }

    public void initStream() {

        // Without a player, cuePlayer initializes the view, and its onReady calls back into this
        // method once the player field is set.
        if (youTubePlayer != null) {
            try {
                Log.d("PlayerCustomView", "==== startStream - getLectureDoc " + playerInterface.getLectureDoc());
                Log.d("PlayerCustomView", "==== startStream - getVideoId: " + playerInterface.getLectureDoc().getVideoId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Skipped while already playing so that a repeat call does not restart the video;
            // cueVideo shows the video at startSeconds without playing it.
            if (playerTracker.getCurrentState() != PlayerConstants.PlayerState.PLAYING) {
                youTubePlayer.cueVideo(playerInterface.getLectureDoc().getVideoId(), startSeconds);
            }

        }else{
            cuePlayer(broadcastStatus);
        }
    }

    public boolean isFullScreen() {
        return youTubePlayerView.isFullScreen();
    }

    public void onConfigureChanged(Configuration newConfig) {
        // Objects.requireNonNull throws NullPointerException if the controller has no menu.
        Objects.requireNonNull(youTubePlayerView.getPlayerUiController().getMenu()).dismiss();
    }

    public void onDestroy() {
        youTubePlayerView.release();
    }

    public void onPause() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    public void onResume() {
        if (youTubePlayer != null) {
            youTubePlayer.play();
        }
    }

    public void seekPlayer(int second) {
        // No seek happens before the player is ready or after the video has ended.
        if((youTubePlayer != null) && (playerTracker.getCurrentState() != PlayerConstants.PlayerState.ENDED)){
            youTubePlayer.seekTo(second);
            if(broadcastStatus == null) {
                broadcastStatus = playerInterface.getBroadcastStatus();
            }
            // After a seek on a broadcast whose status is "live", the controller is switched to
            // its live VOD UI.
            if (broadcastStatus.contentEquals("live")) {
                youTubePlayerView.getPlayerUiController().enableLiveVODUI(true);
            }
        }

    }

    /**
     * Must be called before cuePlayer or startPlayer: the tracker is added to the player in
     * onReady, and the helper is used by the full screen listener. The helper is bound to the
     * activity window's decor view.
     */
    public void setupPlayer(HLPLayerInterfaces.PlayerViewInterface playerInterface, float startSeconds) {
        this.startSeconds = startSeconds;
        this.playerInterface = playerInterface;
        this.fullScreenHelper = new FullScreenHelper(playerInterface.getActivityWindow().getDecorView());
        this.playerTracker = new YouTubePlayerTracker();
    }


    public void startStream() {

        if (youTubePlayer != null) {
            try {
                Log.d("PlayerCustomView", "==== startStream - getLectureDoc " + playerInterface.getLectureDoc());
                Log.d("PlayerCustomView", "==== startStream - getVideoId: " + playerInterface.getLectureDoc().getVideoId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (playerTracker.getCurrentState() != PlayerConstants.PlayerState.PLAYING) {
                // loadVideo begins playback at startSeconds, unlike cueVideo in initStream.
                youTubePlayer.loadVideo(playerInterface.getLectureDoc().getVideoId(), startSeconds);
            }

        } else {
            // Same hand-off as in initStream, but through startPlayer, whose onReady returns here.
            startPlayer(broadcastStatus);
        }
    }

    public final void cuePlayer(final String broadcastStatus) {
        this.broadcastStatus = broadcastStatus;
        // The second argument asks the library to handle network changes itself.
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {



            @Override
            public void onReady(@NotNull final YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                PlayerCustomView.this.youTubePlayer = youTubePlayer;
                // Registering the tracker is what makes getCurrentVideoSecond and the state checks
                // in initStream and seekPlayer return current values.
                PlayerCustomView.this.youTubePlayer.addListener(playerTracker);

                // A missing lecture document is reported through onLectureDataNull instead of
                // cueing anything.
                if (playerInterface.getLectureDoc() != null) {
                    initStream();
                } else {
                    playerInterface.onLectureDataNull();
                }

                // Share taps are forwarded only while an interface is set.
                PlayerCustomView.this.youTubePlayerView.getPlayerUiController().setOnShareClickListener(view -> {
                    if (playerInterface != null) {
                        playerInterface.onShareButtonClicked();
                    }
                });
                setupFullScreenListener();
            }


        }, true);

    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.layout_player_custom_view, this);
        ButterKnife.bind(this, rootView);

    }

    public final void startPlayer(String broadcastStatus) {
        this.broadcastStatus = broadcastStatus;
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {


            @Override
            public void onReady(@NotNull final YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                PlayerCustomView.this.youTubePlayer = youTubePlayer;
                PlayerCustomView.this.youTubePlayer.addListener(playerTracker);

                if (playerInterface.getLectureDoc() != null) {
                    startStream();
                } else {
                    playerInterface.onLectureDataNull();
                }

                PlayerCustomView.this.youTubePlayerView.getPlayerUiController().setOnShareClickListener(view -> {
                    if (playerInterface != null) {
                        playerInterface.onShareButtonClicked();
                    }
                });
                setupFullScreenListener();
            }


            @Override
            public void onStateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerState state) {
                super.onStateChange(youTubePlayer, state);
            }

        }, true);

    }

    public final void setupFullScreenListener() {
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // The window goes full screen through the helper before the interface is told, and
                // nothing happens without an interface.
                if (playerInterface != null) {
                    fullScreenHelper.enterFullScreen();
                    playerInterface.onPlayerViewEnterFullScreen();
                }
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                if (playerInterface != null) {
                    fullScreenHelper.exitFullScreen();
                    playerInterface.onPlayerViewExitFullScreen();
                }

            }
        });
    }


}
