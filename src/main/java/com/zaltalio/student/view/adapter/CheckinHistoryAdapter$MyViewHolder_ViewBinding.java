/*
 * Finds the exam, subject and topic text views and the card container of a check-in history row
 * and stores them on the holder. Unbind nulls all four references and refuses to run twice.
 */
package com.zaltalio.student.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class CheckinHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckinHistoryAdapter.MyViewHolder target;

  @UiThread
  public CheckinHistoryAdapter$MyViewHolder_ViewBinding(CheckinHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.examName = Utils.findRequiredViewAsType(source, R.id.exam_name, "field 'examName'", AppTextView.class);
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", AppTextView.class);
    target.topicName = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'topicName'", AppTextView.class);
    // The card is the view that later receives the row's click listener.
    target.mCard = Utils.findRequiredViewAsType(source, R.id.container, "field 'mCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckinHistoryAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examName = null;
    target.subjectName = null;
    target.topicName = null;
    target.mCard = null;
  }
}
