/*
 * Copies the ten views of a previous-lesson list row into the fields of
 * PreviousLessonsAdapter.ViewHolder, and releases them on unbind. The constructor looks up each
 * view by id in the row's root view and assigns it to the matching holder field. unbind() nulls
 * all ten fields in the same order after detaching the target. Binding must come before unbinding,
 * and unbinding may happen only once.
 */
package com.zaltalio.common.view.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PreviousLessonsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PreviousLessonsAdapter.ViewHolder target;

    /**
     * Every id must exist in the row layout with a matching view class; otherwise the lookup
     * throws with the field name in the message. Note that wrapLayout is a RelativeLayout here,
     * unlike the chat row, where it is a LinearLayout.
     */
    @UiThread
    public PreviousLessonsAdapter$ViewHolder_ViewBinding(PreviousLessonsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.chapterNameTextView = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapterNameTextView'", AppTextView.class);
        target.subjectNameTextView = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectNameTextView'", AppTextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", AppTextView.class);
        target.recipientNameTextView = Utils.findRequiredViewAsType(source, R.id.recipient_name, "field 'recipientNameTextView'", AppTextView.class);
        target.lessonDuration = Utils.findRequiredViewAsType(source, R.id.lesson_duration, "field 'lessonDuration'", AppTextView.class);
        target.chatTranscriptTextView = Utils.findRequiredViewAsType(source, R.id.chat_transcript, "field 'chatTranscriptTextView'", AppTextView.class);
        target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.wrapLayout, "field 'wrapLayout'", RelativeLayout.class);
        target.lessonIdTextView = Utils.findRequiredViewAsType(source, R.id.lesson_id, "field 'lessonIdTextView'", AppTextView.class);
        target.recipientHeaderTextView = Utils.findRequiredViewAsType(source, R.id.recipient_header, "field 'recipientHeaderTextView'", AppTextView.class);
        target.reInitiateLessonTextView = Utils.findRequiredViewAsType(source, R.id.reinitiate_lesson, "field 'reInitiateLessonTextView'", AppTextView.class);
    }

    /**
     * Dropping the view references lets the row's views be released while the holder object may
     * still be referenced elsewhere.
     */
    @Override
    @CallSuper
    public void unbind() {
        PreviousLessonsAdapter.ViewHolder target = this.target;
        // After a successful unbind the target is null, so calling unbind a second time throws
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chapterNameTextView = null;
        target.subjectNameTextView = null;
        target.dateTextView = null;
        target.recipientNameTextView = null;
        target.lessonDuration = null;
        target.chatTranscriptTextView = null;
        target.wrapLayout = null;
        target.lessonIdTextView = null;
        target.recipientHeaderTextView = null;
        target.reInitiateLessonTextView = null;
    }
}
