/*
 * Binds the views of PreviousLessonDetailsActivity to its fields and wires its two click handlers,
 * then undoes all of it in unbind. The one-argument constructor searches the activity's decor
 * view. Every lookup is required, so a missing or wrongly typed view fails at bind time rather
 * than later. The click listeners are debounced and only call back into the target activity.
 */
package com.zaltalio.common.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PreviousLessonDetailsActivity_ViewBinding implements Unbinder {
  private PreviousLessonDetailsActivity target;

  private View questionDetailView;

  private View closeButtonView;

  @UiThread
  public PreviousLessonDetailsActivity_ViewBinding(PreviousLessonDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviousLessonDetailsActivity_ViewBinding(final PreviousLessonDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPreviousLessonChatList = Utils.findRequiredViewAsType(source, R.id.previous_lessons_chat_list, "field 'mPreviousLessonChatList'", RecyclerView.class);
    target.mEmptyListLayout = Utils.findRequiredViewAsType(source, R.id.emptyListLayout, "field 'mEmptyListLayout'", RelativeLayout.class);
    // The question detail view is both a bound field and a click source, so it is looked up once
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.question_detail, "field 'mQuestionDetailAppTextView' and method 'viewQuestionDetails'");
    target.mQuestionDetailAppTextView = Utils.castView(view, R.id.question_detail, "field 'mQuestionDetailAppTextView'", AppTextView.class);
    // Kept so unbind can detach the listener from this view.
    questionDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewQuestionDetails();
      }
    });
    target.titleAppTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleAppTextView'", AppTextView.class);
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'onBackClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviousLessonDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviousLessonChatList = null;
    target.mEmptyListLayout = null;
    target.mQuestionDetailAppTextView = null;
    target.titleAppTextView = null;

    // Removing the listeners drops the references they hold back to the activity.
    questionDetailView.setOnClickListener(null);
    questionDetailView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
