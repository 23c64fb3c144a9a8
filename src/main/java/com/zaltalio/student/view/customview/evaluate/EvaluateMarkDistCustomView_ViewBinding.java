/*
 * Assigns the four bound fields of EvaluateMarkDistCustomView by looking up ids in a source view,
 * and sets them to null on unbind. Three lookups also check the view type. The one-argument
 * constructor uses the target as its own source. unbind throws if it is called after the target
 * has already been cleared.
 */
package com.zaltalio.student.view.customview.evaluate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateMarkDistCustomView_ViewBinding implements Unbinder {
  public EvaluateMarkDistCustomView target;

  @UiThread
  public EvaluateMarkDistCustomView_ViewBinding(EvaluateMarkDistCustomView target) {
    this(target, target);
  }

  @UiThread
  public EvaluateMarkDistCustomView_ViewBinding(EvaluateMarkDistCustomView target, View source) {
    this.target = target;

    target.markDistTextView = Utils.findRequiredViewAsType(source, R.id.mark_dist, "field 'markDistTextView'", AppTextView.class);
    target.revealIconImageView = Utils.findRequiredViewAsType(source, R.id.reveal_icon, "field 'revealIconImageView'", ImageView.class);
    // The border is looked up as a plain View with no type check, unlike the other three fields.
    target.borderView = Utils.findRequiredView(source, R.id.border, "field 'borderView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then clearing it makes a second unbind fail fast.
    EvaluateMarkDistCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.markDistTextView = null;
    target.revealIconImageView = null;
    target.borderView = null;
    target.title = null;
  }
}
