package com.zaltalio.common.view.customview.recordview;

/**
 * What RecordView reports while the record button is held.
 */
public interface OnRecordListener {

    /**
     * The button was pressed: recording starts.
     */
    void onStart();

    /**
     * The finger slid onto "slide to cancel": the recording is dropped.
     */
    void onCancel();

    /**
     * The button was let go after at least the minimum time.
     *
     * @param recordTime how long the button was held, in milliseconds
     */
    void onFinish(long recordTime);

    /**
     * The button was let go before the minimum time, and shorter recordings are not allowed.
     */
    void onLessThanMinSecond();
}
