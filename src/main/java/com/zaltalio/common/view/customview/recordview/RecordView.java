package com.zaltalio.common.view.customview.recordview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar shown while a voice note is recorded: a small microphone, the elapsed time and "slide to
 * cancel". Its RecordButton hands it the press, slide and release; it tells the OnRecordListener
 * when recording starts, is cancelled (the finger slid onto the cancel text), finishes, or was too
 * short. The recording itself is done by the listener.
 */
public class RecordView extends LinearLayout {

    public static final String SLIDE_TO_CANCEL_TEXT = "< Slide to cancel";

    public final ImageView smallMic;
    public final Chronometer counter;
    public final TextView slideToCancel;

    public OnRecordListener onRecordListener;
    /**
     * How close, in dp, the finger must come to the cancel text to cancel.
     */
    public float cancelBounds = 8;
    public boolean lessThanMinSecondAllowed = true;
    public long minRecordTimeMillis = 0;
    public int startSound;
    public int finishSound;
    public int errorSound;

    public long startTime;
    public boolean recording;
    public float downRawX;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);

        smallMic = new ImageView(context);
        smallMic.setImageResource(android.R.drawable.ic_btn_speak_now);
        addView(smallMic, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        counter = new Chronometer(context);
        counter.setPadding(padding, 0, padding, 0);
        addView(counter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        slideToCancel = new TextView(context);
        slideToCancel.setText(SLIDE_TO_CANCEL_TEXT);
        slideToCancel.setGravity(Gravity.CENTER);
        addView(slideToCancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    public void setCancelBounds(float cancelBounds) {
        this.cancelBounds = cancelBounds;
    }

    public void setSmallMicColor(int color) {
        smallMic.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * When false, a release before the minimum time goes to onLessThanMinSecond, not onFinish.
     */
    public void setLessThanMinSecondAllowed(boolean allowed) {
        this.lessThanMinSecondAllowed = allowed;
    }

    public void setMinRecordTimeMillis(long minRecordTimeMillis) {
        this.minRecordTimeMillis = minRecordTimeMillis;
    }

    /**
     * Raw sound resources played on start, on finish, and on a cancel or a too-short recording;
     * 0 plays nothing.
     */
    public void setCustomSounds(int startSound, int finishSound, int errorSound) {
        this.startSound = startSound;
        this.finishSound = finishSound;
        this.errorSound = errorSound;
    }

    public void onActionDown(RecordButton recordButton, MotionEvent event) {
        recording = true;
        downRawX = event.getRawX();
        startTime = SystemClock.elapsedRealtime();
        slideToCancel.setTranslationX(0);
        counter.setBase(startTime);
        counter.start();
        playSound(startSound);
        if (onRecordListener != null) {
            onRecordListener.onStart();
        }
    }

    public void onActionMove(RecordButton recordButton, MotionEvent event) {
        if (!recording) {
            return;
        }
        float moved = event.getRawX() - downRawX;
        // The text follows the finger to the left.
        slideToCancel.setTranslationX(Math.min(0, moved));
        int[] location = new int[2];
        slideToCancel.getLocationOnScreen(location);
        float cancelX = location[0] - slideToCancel.getTranslationX() + slideToCancel.getWidth()
                + cancelBounds * getResources().getDisplayMetrics().density;
        if (moved < 0 && event.getRawX() <= cancelX) {
            stop();
            playSound(errorSound);
            if (onRecordListener != null) {
                onRecordListener.onCancel();
            }
        }
    }

    public void onActionUp(RecordButton recordButton) {
        if (!recording) {
            return;
        }
        long recordTime = SystemClock.elapsedRealtime() - startTime;
        stop();
        if (!lessThanMinSecondAllowed && recordTime < minRecordTimeMillis) {
            playSound(errorSound);
            if (onRecordListener != null) {
                onRecordListener.onLessThanMinSecond();
            }
        } else {
            playSound(finishSound);
            if (onRecordListener != null) {
                onRecordListener.onFinish(recordTime);
            }
        }
    }

    public void stop() {
        recording = false;
        counter.stop();
        slideToCancel.setTranslationX(0);
    }

    public void playSound(int soundRes) {
        if (soundRes == 0) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(getContext(), soundRes);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
