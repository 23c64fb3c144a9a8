/*
 * Fills the fifteen bound child fields of EvaluateItemCustomView by looking up ids in a source
 * view, and sets the same fifteen fields to null on unbind. Each lookup requires the view to exist
 * and to have the declared type. A missing or mismatched id in the item layout therefore fails
 * when the binding is built, not later in setData. unbind can run only once per binding.
 */
package com.zaltalio.student.view.customview.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateItemCustomView_ViewBinding implements Unbinder {
  public EvaluateItemCustomView target;

  /**
   * Uses the custom view as its own source root, so every id is searched for in the view's own
   * hierarchy.
   */
  @UiThread
  public EvaluateItemCustomView_ViewBinding(EvaluateItemCustomView target) {
    this(target, target);
  }

  /**
   * The init method of the custom view reaches this constructor through ButterKnife.bind, with the
   * inflated root as the source.
   */
  @UiThread
  public EvaluateItemCustomView_ViewBinding(EvaluateItemCustomView target, View source) {
    this.target = target;

    // Each lookup searches only below source, so every id must be inside the inflated item layout.
    target.evaluateItemContainer = Utils.findRequiredViewAsType(source, R.id.evaluate_item_container, "field 'evaluateItemContainer'", RelativeLayout.class);
    target.evaluateContentForm = Utils.findRequiredViewAsType(source, R.id.evaluate_content_form, "field 'evaluateContentForm'", RelativeLayout.class);
    target.evaluateCompletionForm = Utils.findRequiredViewAsType(source, R.id.evaluate_completion_form, "field 'evaluateCompletionForm'", RelativeLayout.class);
    target.evaluateItemLogoImage = Utils.findRequiredViewAsType(source, R.id.evaluate_item_logo, "field 'evaluateItemLogoImage'", ImageView.class);
    target.evaluateItemHeader = Utils.findRequiredViewAsType(source, R.id.evaluate_item_header, "field 'evaluateItemHeader'", AppTextView.class);
    target.evaluateItemSubHeaderOne = Utils.findRequiredViewAsType(source, R.id.evaluate_item_sub_header_one, "field 'evaluateItemSubHeaderOne'", AppTextView.class);
    target.evaluateItemSubHeaderTwo = Utils.findRequiredViewAsType(source, R.id.evaluate_item_sub_header_two, "field 'evaluateItemSubHeaderTwo'", AppTextView.class);
    target.evaluateCompletionHTMLTexView = Utils.findRequiredViewAsType(source, R.id.evaluate_completion_text, "field 'evaluateCompletionHTMLTexView'", AppTextView.class);
    target.evaluateCompletionStatusCountText = Utils.findRequiredViewAsType(source, R.id.evaluate_completion_status_text, "field 'evaluateCompletionStatusCountText'", AppTextView.class);
    target.evaluateCompletionProgress = Utils.findRequiredViewAsType(source, R.id.evaluate_completion_progress, "field 'evaluateCompletionProgress'", ProgressBar.class);
    target.evaluateItemExpiry = Utils.findRequiredViewAsType(source, R.id.evaluate_item_expiry, "field 'evaluateItemExpiry'", AppTextView.class);
    target.evaluateTotalUserCount = Utils.findRequiredViewAsType(source, R.id.evaluate_total_user_count, "field 'evaluateTotalUserCount'", AppTextView.class);
    target.offlineTestTagTextView = Utils.findRequiredViewAsType(source, R.id.offline_test_tag, "field 'offlineTestTagTextView'", AppTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.topicInfoImage = Utils.findRequiredViewAsType(source, R.id.topic_info, "field 'topicInfoImage'", ImageView.class);
  }

  /**
   * target is cleared before the fields, so a second call finds it null and throws instead of
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluateItemCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any call to setData or an expiry method on the same view would hit null fields.
    // The view must not be used again once it is unbound.
    target.evaluateItemContainer = null;
    target.evaluateContentForm = null;
    target.evaluateCompletionForm = null;
    target.evaluateItemLogoImage = null;
    target.evaluateItemHeader = null;
    target.evaluateItemSubHeaderOne = null;
    target.evaluateItemSubHeaderTwo = null;
    target.evaluateCompletionHTMLTexView = null;
    target.evaluateCompletionStatusCountText = null;
    target.evaluateCompletionProgress = null;
    target.evaluateItemExpiry = null;
    target.evaluateTotalUserCount = null;
    target.offlineTestTagTextView = null;
    target.cardView = null;
    target.topicInfoImage = null;
  }
}
