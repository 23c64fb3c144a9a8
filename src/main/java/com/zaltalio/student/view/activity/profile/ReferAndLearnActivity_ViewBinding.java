/*
 * Wires ReferAndLearnActivity's three text fields and its close and share buttons to views in the
 * layout, and undoes this on unbind. Each lookup is by id and throws if the view is missing or of
 * the wrong type. The close view calls onCloseButtonClicked and the share view calls
 * onReferralShareButton, both through debouncing listeners. The two clickable views are kept as
 * fields so that unbind can detach their listeners after it clears the activity's text fields.
 */
package com.zaltalio.student.view.activity.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class ReferAndLearnActivity_ViewBinding implements Unbinder {
  public ReferAndLearnActivity target;

  public View closeButtonView;

  public View referralShareButtonView;

  @UiThread
  public ReferAndLearnActivity_ViewBinding(ReferAndLearnActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferAndLearnActivity_ViewBinding(final ReferAndLearnActivity target, View source) {
    this.target = target;

    View view;
    target.referalHeadingTextView = Utils.findRequiredViewAsType(source, R.id.referal_heading, "field 'referalHeadingTextView'", AppTextView.class);
    target.referalCodeTextView = Utils.findRequiredViewAsType(source, R.id.referal_code, "field 'referalCodeTextView'", AppTextView.class);
    target.referalHighlightTextView = Utils.findRequiredViewAsType(source, R.id.referal_highlight, "field 'referalHighlightTextView'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.referral_share_button, "method 'onReferralShareButton'");
    referralShareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReferralShareButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferAndLearnActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null before it clears
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referalHeadingTextView = null;
    target.referalCodeTextView = null;
    target.referalHighlightTextView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    referralShareButtonView.setOnClickListener(null);
    referralShareButtonView = null;
  }
}
