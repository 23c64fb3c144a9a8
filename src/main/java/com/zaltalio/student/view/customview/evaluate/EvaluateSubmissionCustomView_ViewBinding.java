/*
 * Assigns the seven bound fields of EvaluateSubmissionCustomView by looking up ids in a source
 * view, and sets all seven to null on unbind. Every lookup checks that the view exists and has the
 * declared type, either AppTextView or LinearLayout. The one-argument constructor uses the target
 * as its own source. A binding can be unbound only once.
 */
package com.zaltalio.student.view.customview.evaluate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateSubmissionCustomView_ViewBinding implements Unbinder {
  public EvaluateSubmissionCustomView target;

  @UiThread
  public EvaluateSubmissionCustomView_ViewBinding(EvaluateSubmissionCustomView target) {
    this(target, target);
  }

  /**
   * The source must contain all seven ids, or construction fails at the first one that is missing.
   */
  @UiThread
  public EvaluateSubmissionCustomView_ViewBinding(EvaluateSubmissionCustomView target,
      View source) {
    this.target = target;

    // The three count views must be AppTextView. If the layout uses another class, the type check
    // here rejects it.
    target.correctAnswerTextView = Utils.findRequiredViewAsType(source, R.id.correct_answer_count, "field 'correctAnswerTextView'", AppTextView.class);
    target.wrongAnswerTextView = Utils.findRequiredViewAsType(source, R.id.wrong_answer_count, "field 'wrongAnswerTextView'", AppTextView.class);
    target.notAttemptedTextView = Utils.findRequiredViewAsType(source, R.id.not_attempted_count, "field 'notAttemptedTextView'", AppTextView.class);
    target.timeTakenTextView = Utils.findRequiredViewAsType(source, R.id.time_taken_text, "field 'timeTakenTextView'", AppTextView.class);
    target.scoreValueTextView = Utils.findRequiredViewAsType(source, R.id.score_value_text, "field 'scoreValueTextView'", AppTextView.class);
    target.scoreFormLayout = Utils.findRequiredViewAsType(source, R.id.score_form, "field 'scoreFormLayout'", LinearLayout.class);
    target.timeTakenForm = Utils.findRequiredViewAsType(source, R.id.time_taken_form, "field 'timeTakenForm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means a repeated unbind throws IllegalStateException rather than
    // silently doing nothing.
    EvaluateSubmissionCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, setValues on the same view would fail, so it must not be called after
    // unbinding.
    target.correctAnswerTextView = null;
    target.wrongAnswerTextView = null;
    target.notAttemptedTextView = null;
    target.timeTakenTextView = null;
    target.scoreValueTextView = null;
    target.scoreFormLayout = null;
    target.timeTakenForm = null;
  }
}
