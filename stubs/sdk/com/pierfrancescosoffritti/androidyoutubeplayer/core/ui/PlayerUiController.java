// Stand-in for the YouTube player library (forked v10 API, not served): a renderer, so no video is played.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.Locale;

/**
 * The controls of a {@link YouTubePlayerView}: a screen that names the video, its state and time,
 * a top bar (live mark, viewer count, share, menu, YouTube) and a bottom bar (play or pause, time,
 * seek bar, duration, full screen). Each show call hides or shows one control.
 */
public class PlayerUiController extends AbstractYouTubePlayerListener {

    private final YouTubePlayerView playerView;
    private final TextView screen;
    private final LinearLayout topBar;
    private final LinearLayout bottomBar;
    private final TextView liveIndicator;
    private final TextView userCount;
    private final TextView shareButton;
    private final TextView menuButton;
    private final TextView youTubeButton;
    private final TextView playPauseButton;
    private final TextView currentTime;
    private final SeekBar seekBar;
    private final TextView duration;
    private final TextView fullScreenButton;
    private final PopupMenu menu;
    private YouTubePlayer player;

    public PlayerUiController(YouTubePlayerView playerView) {
        this.playerView = playerView;
        screen = new TextView(playerView.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setText("Video");
        playerView.addView(screen, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        topBar = bar(Gravity.TOP | Gravity.END);
        liveIndicator = control(topBar, "LIVE");
        liveIndicator.setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28));
        liveIndicator.setVisibility(View.GONE);
        userCount = control(topBar, "");
        userCount.setVisibility(View.GONE);
        shareButton = control(topBar, "Share");
        menuButton = control(topBar, "Menu");
        youTubeButton = control(topBar, "YouTube");

        bottomBar = bar(Gravity.BOTTOM);
        playPauseButton = control(bottomBar, "Play");
        currentTime = control(bottomBar, formatTime(0));
        seekBar = new SeekBar(playerView.getContext());
        seekBar.setMax(60);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // The duration stays --:-- because this player knows no video length, while the library's
        // controls show the length its player reports.
        duration = control(bottomBar, "--:--");
        fullScreenButton = control(bottomBar, "Full screen");

        menu = new PopupMenu(playerView.getContext(), menuButton);
        menuButton.setOnClickListener(v -> menu.show());
        youTubeButton.setOnClickListener(v -> {
            if (player != null && player.getVideoId() != null) {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + player.getVideoId())));
            }
        });
        playPauseButton.setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.getState() == PlayerConstants.PlayerState.PLAYING) {
                player.pause();
            } else {
                player.play();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // A seek only moves this player's counter to the chosen second, since no video
                    // plays, whereas the library's player jumps within the video itself.
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        setFullScreenButtonClickListener(v -> {
            if (playerView.isFullScreen()) {
                playerView.exitFullScreen();
            } else {
                playerView.enterFullScreen();
            }
        });
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(playerView.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        playerView.addView(bar, new FrameLayout.LayoutParams(gravity == Gravity.BOTTOM
                ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    private TextView control(LinearLayout bar, String text) {
        TextView view = new TextView(playerView.getContext());
        int pad = Math.round(8 * playerView.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.WHITE);
        view.setText(text);
        bar.addView(view);
        return view;
    }

    private static String formatTime(float seconds) {
        int whole = (int) seconds;
        return String.format(Locale.US, "%d:%02d", whole / 60, whole % 60);
    }

    private void updateScreen() {
        if (player != null && player.getVideoId() != null) {
            screen.setText("Video " + player.getVideoId() + "\n"
                    + player.getState().name().toLowerCase(Locale.US).replace('_', ' '));
        }
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        player = youTubePlayer;
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        player = youTubePlayer;
        playPauseButton.setText(state == PlayerConstants.PlayerState.PLAYING ? "Pause" : "Play");
        updateScreen();
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        player = youTubePlayer;
        currentTime.setText(formatTime(second));
        // The length is unknown, so the bar always reaches a little past the furthest time.
        seekBar.setMax(Math.max(seekBar.getMax(), (int) second + 60));
        seekBar.setProgress((int) second);
        updateScreen();
    }

    public PopupMenu getMenu() {
        return menu;
    }

    public void showUi(boolean show) {
        topBar.setVisibility(show ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showYouTubeButton(boolean show) {
        youTubeButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showPlayPauseButton(boolean show) {
        playPauseButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showMenuButton(boolean show) {
        menuButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showCurrentTime(boolean show) {
        currentTime.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showDuration(boolean show) {
        duration.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showSeekBar(boolean show) {
        seekBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showFullscreenButton(boolean show) {
        fullScreenButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showShareButton(boolean show) {
        shareButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showLiveIndicator(boolean show) {
        liveIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showUserCount(boolean show) {
        userCount.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setUserCountValue(String value) {
        userCount.setText(value);
    }

    /** A live stream has no length, so its duration is hidden. */
    public void enableLiveVideoUi(boolean enable) {
        duration.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    /** A live stream that can be played back from an earlier time gets its seek bar. */
    public void enableLiveVODUI(boolean enable) {
        showSeekBar(enable);
    }

    public void setOnShareClickListener(View.OnClickListener listener) {
        shareButton.setOnClickListener(listener);
    }

    /** Touches on the video area go to the given listener. */
    public void setOnTouchListener(View.OnTouchListener listener) {
        screen.setOnTouchListener(listener);
    }

    public void setFullScreenButtonClickListener(View.OnClickListener listener) {
        fullScreenButton.setOnClickListener(listener);
    }
}
