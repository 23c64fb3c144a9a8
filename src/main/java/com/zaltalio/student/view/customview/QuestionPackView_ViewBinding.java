/*
 * Connects a QuestionPackView's eight annotated fields to the children of a source view and later
 * nulls them out. Both constructors end in the two-argument form, which does every lookup at once.
 * unbind clears the held target and then each field, so the view's fields no longer point at the
 * layout's children.
 */
package com.zaltalio.student.view.customview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

public class QuestionPackView_ViewBinding implements Unbinder {
  public QuestionPackView target;

  @UiThread
  public QuestionPackView_ViewBinding(QuestionPackView target) {
    // With a single argument, the view searches its own hierarchy, so its layout must already be
    // inflated into it.
    this(target, target);
  }

  @UiThread
  public QuestionPackView_ViewBinding(QuestionPackView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw, naming the field in the quoted
    // text so the broken binding can be found.
    target.bookNameAppTextView = Utils.findRequiredViewAsType(source, R.id.product_type_name, "field 'bookNameAppTextView'", AppTextView.class);
    target.packGroupNameAppTextView = Utils.findRequiredViewAsType(source, R.id.pack_group_name, "field 'packGroupNameAppTextView'", AppTextView.class);
    target.packNameAppTextView = Utils.findRequiredViewAsType(source, R.id.pack_name, "field 'packNameAppTextView'", AppTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.questionPackActionButton = Utils.findRequiredViewAsType(source, R.id.question_pack_action_button, "field 'questionPackActionButton'", AppButton.class);
    target.publisherNameAppTextView = Utils.findRequiredViewAsType(source, R.id.publisher_name, "field 'publisherNameAppTextView'", AppTextView.class);
    target.lockedContentLayout = Utils.findRequiredViewAsType(source, R.id.locked_content_layout, "field 'lockedContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionPackView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the held target before the fields makes a second unbind hit the check above and
    // throw, instead of silently repeating.
    this.target = null;

    target.bookNameAppTextView = null;
    target.packGroupNameAppTextView = null;
    target.packNameAppTextView = null;
    target.cardView = null;
    target.progressBar = null;
    target.questionPackActionButton = null;
    target.publisherNameAppTextView = null;
    target.lockedContentLayout = null;
  }
}
