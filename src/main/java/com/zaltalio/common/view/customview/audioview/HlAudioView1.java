package com.zaltalio.common.view.customview.audioview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;

import java.io.IOException;
import java.util.Locale;

/**
 * Audio player view with play and pause buttons, a 0 to 100 seek bar and a time label. Nothing
 * here stops other players, so several views can play at once.
 */
public class HlAudioView1 extends LinearLayout {

    public Context context;
    public ImageButton playButton, pauseButton;
    public AppCompatSeekBar seekBar;
    public MediaPlayer mediaPlayer;
    // We need handler to communicate w/ our seekbar
    public Handler handler;
    public String data = "";
    public boolean paused = false;
    /**
     * Milliseconds, set in onPrepared. It stays 0 until the first playback starts.
     */
    public int duration = 0;

    public ProgressBar progressBar;
    public AppCompatTextView timeText;

    public HlAudioView1(Context context) {
        super(context);
        init(context, null);
    }

    public HlAudioView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HlAudioView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public HlAudioView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Create MediaPlayer instance
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        handler = new Handler();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The progress callbacks are removed before the handler is dropped, so no queued run
        // touches the released player.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        handler = null;
        paused = false;
    }

    public void setData(String data) {
        // Setting the data source
        this.data = data;
    }

    public void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        paused = false;
        View view = LayoutInflater.from(this.context).inflate(R.layout.widget_audio_player_view, this, true);
        playButton = view.findViewById(R.id.ivPlay);
        pauseButton = view.findViewById(R.id.ivPause);
        progressBar = view.findViewById(R.id.progressbar);
        seekBar = view.findViewById(R.id.seekbarAudioProgress);
        timeText = view.findViewById(R.id.tvAudioTime);

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pause();
            }
        });

        // init always overwrites data with this fixed URL, so setData only takes effect when
        // called after construction.
        this.data = "https://firebasestorage.googleapis.com/v0/b/sample-app.appspot.com/o/chat%2Faudios%2Fsample.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        /*
         * You can construct a media player by
         *      - MediaPlayer mediaPlayer = MediaPlayer.create(context, uri); // From local resource
         *      - MediaPLayer mediaPlayer = new MediaPlayer(); mediaPlayer.setDataSource(assetFileDescriptor);
         *      - MediaPLayer mediaPlayer = new MediaPlayer(); mediaPlayer.setDataSource(remoteUrl);
         */


        // For seekbar
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks are ignored while paused or still preparing, so duration has already been
                // set by onPrepared when this runs.
                if (mediaPlayer.isPlaying() && fromUser) {
                    // This can be changed if the seektime is critical. This is the basic level of using seekbar
                    int seekTime = duration / 100 * progress;
                    mediaPlayer.seekTo(seekTime);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Called when play button is clicked
     */
    public final void play() {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        playButton.setVisibility(GONE);
        handler.post(progressRunnable);
        // paused is true only after pause on a prepared player, so resuming skips prepare.
        // Otherwise the player is idle and needs a data source set.
        if (paused) {
            pauseButton.setVisibility(VISIBLE);
            mediaPlayer.start();
        } else {
           prepare();
        }
        paused = false;
    }

    /**
     * Called when pause button is clicked
     */
    public final void pause() {
        mediaPlayer.pause();
        paused = true;
        playButton.setVisibility(VISIBLE);
        pauseButton.setVisibility(GONE);
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Called to update the progress bar and textview which displays the seek progress and the current seek time
     */
    public Runnable progressRunnable = new Runnable() {
        int position;

        // Make sure to call this handler from your main thread - the main android UI thread
        public void run() {
            position = mediaPlayer.getCurrentPosition();
            // display as progress of 100 hashed by the duration
            seekBar.setProgress((int) (((float) position / duration) * 100));

            // Turn milliseconds to minute:seconds
            long durationInSec = position / 1000;
            long minute = durationInSec / 60;
            long second = durationInSec % 60;

            String minuteText = String.format(Locale.US, "%02d", minute);
            String secondText = String.format(Locale.US, "%02d", second);
            timeText.setText(String.format(Locale.US, "%s:%s", minuteText, secondText));

            // Reposts itself every second on the handler's thread until pause, reset or detach
            // removes it.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Called for initializing audio when play is clicked for the first time.
     */
    public final void prepare() {
        try {
            paused = false;
            mediaPlayer.setDataSource(data);
            /*
             * You can prepare the media resource by
             * mediaPLayer.prepare()
             * or
             * mediaPLayer.prepareAsync()
             *
             * With prepare(), you will prepare it with current thread,
             * and this current thread will be blocked until the resource is prepared.
             * If the seek, play and other operation are included in the current thread, those will be
             * postponed since the current thread is block and won't be able to handle those operation.
             * This postponed operation may cause some issue if you are expecting to have it work
             * immediately after the prepare has finished.
             * So to prevent this situation, we're going to use prepareAsync(). With this, we won't
             * be block with the current thread, and when the preparation for the resouce is finished
             * we will be called and can execute our actions there.
             */
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // reset returns the player to idle, so the next play goes through prepare and
                    // setDataSource again. It leaves the spinner and the time label as they were.
                    mediaPlayer.seekTo(0);
                    reset();
                    seekBar.setProgress(0);
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    pauseButton.setVisibility(VISIBLE);
                    progressBar.setVisibility(GONE);
                    mediaPlayer.start();
                    // Read once playback starts. Seeking and the progress math use it in
                    // milliseconds.
                    duration = HlAudioView1.this.mediaPlayer.getDuration();
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                    // Buffered percent, 0 to 100, on the same scale as the primary progress.
                    seekBar.setSecondaryProgress(i);
                }
            });
            progressBar.setVisibility(VISIBLE);
            mediaPlayer.prepareAsync();
            // Counted on each fresh start, not on resume after pause.
            AnalyticsUtils.trackUserPlayedVoiceNote();
        } catch (IOException e) {
            e.printStackTrace();
            reset();
        }
    }

    public final void reset() {
        mediaPlayer.reset();
        paused = false;
        seekBar.setProgress(0);
        playButton.setVisibility(VISIBLE);
        pauseButton.setVisibility(GONE);
        handler.removeCallbacks(progressRunnable);
    }
}
