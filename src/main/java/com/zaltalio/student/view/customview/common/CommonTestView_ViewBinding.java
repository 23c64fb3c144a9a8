/*
 * Binds the seven view fields of a CommonTestView by id and type, and clears them on unbind.
 * Construction must succeed before the view's setters can be used. Unbind may be called only once.
 */
package com.zaltalio.student.view.customview.common;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

public class CommonTestView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so that a repeat call can be detected.
   */
  public CommonTestView target;

  @UiThread
  public CommonTestView_ViewBinding(CommonTestView target) {
    // The view itself is the source whose children are searched.
    this(target, target);
  }

  @UiThread
  public CommonTestView_ViewBinding(CommonTestView target, View source) {
    this.target = target;

    // Each call finds the id under the source and casts it. It throws, naming the field, when the
    // view is missing or has another type.
    target.tvTestTypeName = Utils.findRequiredViewAsType(source, R.id.test_type_name, "field 'tvTestTypeName'", AppTextView.class);
    target.tvTestGroupName = Utils.findRequiredViewAsType(source, R.id.test_group_name, "field 'tvTestGroupName'", AppTextView.class);
    target.tvTestName = Utils.findRequiredViewAsType(source, R.id.testName, "field 'tvTestName'", AppTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", AppButton.class);
    target.tvTestPublisherName = Utils.findRequiredViewAsType(source, R.id.publisher_name, "field 'tvTestPublisherName'", AppTextView.class);
    target.lockedContentLayout = Utils.findRequiredViewAsType(source, R.id.locked_content_layout, "field 'lockedContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTestView target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTestTypeName = null;
    target.tvTestGroupName = null;
    target.tvTestName = null;
    target.cardView = null;
    target.actionButton = null;
    target.tvTestPublisherName = null;
    target.lockedContentLayout = null;
  }
}
