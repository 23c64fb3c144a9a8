/*
 * Binds seven child views of an AssessTestPackView to its public fields by resource id, and unbind
 * sets those fields back to null. The one-argument constructor searches the target's own
 * hierarchy, and the two-argument one searches a given source view. Each binding object can be
 * unbound only once, because a second call finds the target already cleared and throws.
 */
package com.zaltalio.student.view.customview.assess;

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

public class AssessTestPackView_ViewBinding implements Unbinder {
  public AssessTestPackView target;

  @UiThread
  public AssessTestPackView_ViewBinding(AssessTestPackView target) {
    // Passing the target as its own source means the ids are looked up among the view's children,
    // so its layout must already be inflated when this runs.
    this(target, target);
  }

  @UiThread
  public AssessTestPackView_ViewBinding(AssessTestPackView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message, so a layout lacking any of these seven ids fails here instead of
    // leaving a null field.
    target.bookNameAppTextView = Utils.findRequiredViewAsType(source, R.id.product_type_name, "field 'bookNameAppTextView'", AppTextView.class);
    target.packGroupNameAppTextView = Utils.findRequiredViewAsType(source, R.id.pack_group_name, "field 'packGroupNameAppTextView'", AppTextView.class);
    target.packNameAppTextView = Utils.findRequiredViewAsType(source, R.id.pack_name, "field 'packNameAppTextView'", AppTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.questionPackActionButton = Utils.findRequiredViewAsType(source, R.id.question_pack_action_button, "field 'questionPackActionButton'", AppButton.class);
    target.publisherNameAppTextView = Utils.findRequiredViewAsType(source, R.id.publisher_name, "field 'publisherNameAppTextView'", AppTextView.class);
    target.lockedContentLayout = Utils.findRequiredViewAsType(source, R.id.locked_content_layout, "field 'lockedContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessTestPackView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks this binding as used, so the check above
    // rejects every later call.
    this.target = null;

    // From here on the target's view fields are null, so none of its code may touch them after
    // unbinding.
    target.bookNameAppTextView = null;
    target.packGroupNameAppTextView = null;
    target.packNameAppTextView = null;
    target.cardView = null;
    target.questionPackActionButton = null;
    target.publisherNameAppTextView = null;
    target.lockedContentLayout = null;
  }
}
