package com.zaltalio.common.view.customview.audioview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;

import java.io.IOException;
import java.util.Locale;

public class HlAudioView extends LinearLayout {

    public Context context;
    public ImageButton playButton, pauseButton;
    public AppCompatSeekBar seekBar;
    public MediaPlayer mediaPlayer;
    // We need handler to communicate w/ our seekbar
    public Handler handler;
    public String data = "";
    public boolean paused = false;
    public int duration = 0;
    /**
     * Length in seconds, shown by displayLength. duration above is in milliseconds from the
     * player.
     */
    public long length = 0;

    public ProgressBar progressBar;
    public AppCompatTextView timeText;
    public static final String BROADCAST_AUDIO_ACTION_PAUSE = "BROADCAST_AUDIO_ACTION_PAUSE";
    public static final String BROADCAST_AUDIO_DATA_FILENAME = "BROADCAST_AUDIO_DATA_FILENAME";

    public HlAudioView(Context context) {
        super(context);
        init(context, null);
    }

    public HlAudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HlAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public HlAudioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        registerBoardCaseReceiver();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterBoardCaseReceiver();

        // reset uses mediaPlayer and handler, so it must run before both are released and nulled.
        reset();
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        handler = null;
    }

    public void setLength(long length) {
        this.length = length;
        // Shown at once, and shown again by every reset.
        displayLength();
    }

    /**
     * Asks other audio views to stop playing files other than this one.
     */
    public void pauseOtherMedia() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_AUDIO_ACTION_PAUSE);
        intent.putExtra(BROADCAST_AUDIO_DATA_FILENAME, data);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public void registerBoardCaseReceiver() {
        try {
            IntentFilter intent = new IntentFilter(BROADCAST_AUDIO_ACTION_PAUSE);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mAudioBoardCastReceiver, intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registered on attach and removed on detach. Failures in either step are only logged.
     */
    public BroadcastReceiver mAudioBoardCastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(BROADCAST_AUDIO_ACTION_PAUSE)) {
                String fileUrl = intent.getStringExtra(BROADCAST_AUDIO_DATA_FILENAME);
                // Views whose data matches the broadcast filename ignore it, and that includes the
                // sender. Every other view stops, so two views holding the same file both keep
                // playing.
                if (!fileUrl.equals(data)) {
                    // A visible progress bar means prepareAsync is still pending, and pause is
                    // only valid on a prepared player, so reset drops the player back to idle
                    // instead. A hidden play button means it is playing, so it gets paused.
                    if (progressBar.getVisibility() == VISIBLE) {
                        reset();
                    } else if (playButton.getVisibility() != VISIBLE) {
                        pause();
                    }
                }
            }
        }
    };

    public void setData(String data) {
        // Setting the data source
        this.data = data;
    }

    public void unregisterBoardCaseReceiver() {
        try {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mAudioBoardCastReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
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

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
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

        // Broadcast before starting, so other views stop before this one plays.
        pauseOtherMedia();

        // paused is true only after pause on a prepared player, so resuming skips prepare.
        // Otherwise the player is idle and needs a data source set.
        boolean resume = paused;
        paused = false;
        playButton.setVisibility(GONE);
        handler.post(progressRunnable);
        if (resume) {
            pauseButton.setVisibility(VISIBLE);
            mediaPlayer.start();
        } else {
            prepare();
        }
    }

    /**
     * Called when pause button is clicked
     */
    public final void pause() {
        mediaPlayer.pause();
        paused = true;
        playButton.setVisibility(VISIBLE);
        pauseButton.setVisibility(GONE);

        progressBar.setVisibility(GONE);
        handler.removeCallbacks(progressRunnable);
    }

    public final void displayLength() {
        // Turn seconds to minute:seconds
        long durationInSec = length;
        long minute = durationInSec / 60;
        long second = durationInSec % 60;

        String minuteText = String.format(Locale.US, "%02d", minute);
        String secondText = String.format(Locale.US, "%02d", second);
        timeText.setText(String.format(Locale.US, "%s:%s", minuteText, secondText));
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
                    // setDataSource again.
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
                    duration = HlAudioView.this.mediaPlayer.getDuration();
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
        progressBar.setVisibility(GONE);
        playButton.setVisibility(VISIBLE);
        pauseButton.setVisibility(GONE);
        handler.removeCallbacks(progressRunnable);
        displayLength();
    }
}
