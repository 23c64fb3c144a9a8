/*
 * Compound card that inflates a recent-item layout, stacks it vertically and fills a title, a
 * description and one action button from one of four recent-activity models. Each populateViews
 * overload reads its own description field and sends the button tap to the matching
 * StudentActivityTapListener method with that model's identifiers. The same view can be filled
 * again with another item by calling an overload again.
 */
package com.zaltalio.student.view.customview.recentactivity

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.google.android.material.button.MaterialButton
import com.zaltalio.R
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.interfaces.StudentActivityTapListener
import com.zaltalio.student.models.recentactivity.RecentDoubtModel
import com.zaltalio.student.models.recentactivity.RecentLectureModel
import com.zaltalio.student.models.recentactivity.RecentPracticeModel
import com.zaltalio.student.models.recentactivity.RecentTestModel

class RecentItemCustomView : LinearLayout {
    /**
     * Every constructor sets this after init, so init must not read it.
     */
    internal lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        init(context, null);
        this.mContext=context;
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs);
        this.mContext=context;
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs);
        this.mContext=context;
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs);
        this.mContext=context;
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.widget_recent_item, this)
        // Set after super has applied any XML attributes, so the inflated children always stack
        // top to bottom.
        orientation = VERTICAL

    }

    fun populateViews(recentDoubtModel: RecentDoubtModel, studentActivityTapListener: StudentActivityTapListener?) {
        findViewById<AppTextView>(R.id.tvTitle).text = recentDoubtModel.cardHeading
        findViewById<TextView>(R.id.tvDescription).text = recentDoubtModel.topicName
        findViewById<MaterialButton>(R.id.mbtnAction).text = recentDoubtModel.buttonText
        // Replaces any listener set by an earlier populateViews call, so a reused card fires only
        // for its latest model; with a null listener the tap does nothing.
        findViewById<MaterialButton>(R.id.mbtnAction).setOnClickListener {
            // The lesson id and state are read from the model when the button is tapped, not when
            // the card is filled.
            studentActivityTapListener?.onDoubtActionButtonTap(recentDoubtModel.lesonId, recentDoubtModel.lessonState)
        }
    }

    fun populateViews(recentDoubtModel: RecentTestModel, studentActivityTapListener: StudentActivityTapListener?) {
        findViewById<AppTextView>(R.id.tvTitle).text = recentDoubtModel.cardHeading
        // Test cards show the test name and pass only the test UUID on tap.
        findViewById<TextView>(R.id.tvDescription).text = recentDoubtModel.testName
        findViewById<MaterialButton>(R.id.mbtnAction).text = recentDoubtModel.buttonText
        findViewById<MaterialButton>(R.id.mbtnAction).setOnClickListener {
            studentActivityTapListener?.onTestActionButtonTap(recentDoubtModel.testUUID)
        }

    }

    fun populateViews(recentDoubtModel: RecentPracticeModel, studentActivityTapListener: StudentActivityTapListener?) {
        findViewById<AppTextView>(R.id.tvTitle).text = recentDoubtModel.cardHeading
        // Practice cards describe the question pack by qpName and report its questionPackId.
        findViewById<TextView>(R.id.tvDescription).text = recentDoubtModel.qpName
        findViewById<MaterialButton>(R.id.mbtnAction).text = recentDoubtModel.buttonText
        findViewById<MaterialButton>(R.id.mbtnAction).setOnClickListener {
            studentActivityTapListener?.onPracticeActionButtonTap(recentDoubtModel.questionPackId)
        }
    }

    fun populateViews(recentDoubtModel: RecentLectureModel, studentActivityTapListener: StudentActivityTapListener?) {
        findViewById<AppTextView>(R.id.tvTitle).text = recentDoubtModel.cardHeading
        findViewById<TextView>(R.id.tvDescription).text = recentDoubtModel.lectureName
        findViewById<MaterialButton>(R.id.mbtnAction).text = recentDoubtModel.buttonText
        findViewById<MaterialButton>(R.id.mbtnAction).setOnClickListener {
            // Lecture taps pass two ids, course first and then lecture.
            studentActivityTapListener?.onLectureActionButtonTap(recentDoubtModel.courseId, recentDoubtModel.lectureId)
        }
    }
}
