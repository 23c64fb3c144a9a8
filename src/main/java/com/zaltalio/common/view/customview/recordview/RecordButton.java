package com.zaltalio.common.view.customview.recordview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The microphone button of the chat. While it listens for recording, pressing, sliding and
 * letting go are handed to its RecordView; otherwise a tap goes to the record click listener.
 */
public class RecordButton extends AppCompatImageView {

    public RecordView recordView;
    public boolean listenForRecord = true;
    public View.OnClickListener onRecordClickListener;

    public RecordButton(Context context) {
        super(context);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (getDrawable() == null) {
            setImageResource(android.R.drawable.ic_btn_speak_now);
        }
        setContentDescription("Record a voice note");
    }

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
    }

    public boolean isListenForRecord() {
        return listenForRecord;
    }

    public void setListenForRecord(boolean listenForRecord) {
        this.listenForRecord = listenForRecord;
    }

    /**
     * Only called while the button does not listen for recording.
     */
    public void setOnRecordClickListener(View.OnClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
        setOnClickListener(onRecordClickListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!listenForRecord || recordView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The button grows while it is held.
                setScaleX(1.5f);
                setScaleY(1.5f);
                recordView.onActionDown(this, event);
                break;
            case MotionEvent.ACTION_MOVE:
                recordView.onActionMove(this, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScaleX(1f);
                setScaleY(1f);
                recordView.onActionUp(this);
                break;
            default:
                break;
        }
        return true;
    }
}
