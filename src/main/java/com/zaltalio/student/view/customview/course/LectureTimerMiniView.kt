/*
 * Shows a lecture's status label and, when the start is near, a live countdown to it.
 * bindAsUpcoming turns the start time into milliseconds left and starts a CountDownTimer that
 * rewrites the time text every 100 ms. When the timer finishes, the view switches itself to live
 * and calls the optional OnTimeListener. The other bind methods and onDetachedFromWindow cancel
 * any running timer first, so only one timer writes to the view at a time.
 */
package com.zaltalio.student.view.customview.course

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.zaltalio.R
import com.zaltalio.common.utils.DateAndTimeUtils
import com.zaltalio.student.models.course.BaseLectureModel
import kotlinx.android.synthetic.main.layout_lecture_timer_mini.view.*

class LectureTimerMiniView : LinearLayout {

    lateinit var mContext: Context

    // Milliseconds until the lecture starts; bindAsUpcoming fills it and the timer uses it as its
    // length.
    var mTimeRemaining: Long = 0
    var mMaxCountDownTime: Long = 0
    var mCountDownTimer: CountDownTimer? = null
    private var mListener: OnTimeListener? = null

    constructor(context: Context) : super(context) {
        this.mContext = context
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.mContext = context
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.mContext = context
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_lecture_timer_mini, this)
    }

    private fun setLectureTime(timeText: String) {
        tvLectureTime.text = timeText
    }

    private fun showTime(show: Boolean) {
        if (show) {
            tvLectureTime.visibility = View.VISIBLE
        } else {
            tvLectureTime.visibility = View.GONE
        }
    }

    private fun startCountDownTimer() {
        // Cancelling the previous timer keeps a rebind from leaving two timers writing the time
        // text.
        stopTimer()
        mCountDownTimer = object : CountDownTimer(mTimeRemaining, 100) {
            override fun onTick(millisUntilFinished: Long) {
                val timeInTimerFormat = DateAndTimeUtils.formatMilliSecondAndReturnString(millisUntilFinished)
                setLectureTime(timeInTimerFormat)
            }

            override fun onFinish() {
                setAsLive()
                mListener?.onTimeEnded()
            }
        }
        mCountDownTimer?.start()
    }


    fun bindAsUpcoming(lecture: BaseLectureModel) {
        // Both values are epoch seconds, so the difference is multiplied by 1000; a start 90 s
        // away gives 90000 ms. A start already past gives a non-positive length, which
        // CountDownTimer finishes at once, so the view goes live and the listener fires.
        val timeDiff = (lecture.startsAt - DateAndTimeUtils.getCurrentEpochTimeStampInSeconds())
        mTimeRemaining = timeDiff * 1000
        mMaxCountDownTime = lecture.countdownStartFrom * 1000
        showTime(true)
        tvLectureStatus.text = mContext.getString(R.string.live_in_label)
        startCountDownTimer()
    }

    fun bindAsLive(lecture: BaseLectureModel) {
        // Stopping here keeps a countdown from an earlier bind from later overwriting the label or
        // calling onTimeEnded.
        stopTimer()
        tvLectureStatus.text = mContext.getString(R.string.live_now_label)
        showTime(false)
    }

    fun bindAsFuture(lecture: BaseLectureModel) {
        stopTimer()
        tvLectureStatus.text = mContext.getString(R.string.live_on_label)
        setLectureTime(DateAndTimeUtils.getHumanReadableTimeAndDate(lecture.startsAt))
        showTime(true)
    }

    // Uses the same label and date text as bindAsFuture.
    fun bindAsPast(lecture: BaseLectureModel) {
        stopTimer()
        tvLectureStatus.text = mContext.getString(R.string.live_on_label)
        setLectureTime(DateAndTimeUtils.getHumanReadableTimeAndDate(lecture.startsAt))
        showTime(true)
    }

    // Does not stop the timer, since the timer's own onFinish calls it.
    fun setAsLive() {
        tvLectureStatus.text = mContext.getString(R.string.live_now_label)
        showTime(false)
    }

    fun setOnTimeListener(listener: OnTimeListener) {
        this.mListener = listener
    }

    override fun onDetachedFromWindow() {
        // Cancelling on detach stops ticks from updating a view that is no longer in a window.
        stopTimer()
        super.onDetachedFromWindow()
    }

    interface OnTimeListener {
        fun onTimeEnded()
    }

    fun stopTimer() {
        try {
            mCountDownTimer?.cancel()
        } catch (e: Exception) {
        }
    }

}
