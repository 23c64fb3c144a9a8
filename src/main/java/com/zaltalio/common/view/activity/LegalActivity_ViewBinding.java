/*
 * Binds LegalActivity's title text view and wires three clickable views to its terms-of-service,
 * privacy-policy and back handlers. It keeps references to those views so unbind can detach the
 * listeners. The constructor must run on the UI thread after the activity's layout is set. unbind
 * reverses every step once and throws on a second call.
 */
package com.zaltalio.common.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class LegalActivity_ViewBinding implements Unbinder {
  public LegalActivity target;

  public View tosView;

  public View privacyPolicyView;

  public View closeButtonView;

  @UiThread
  public LegalActivity_ViewBinding(LegalActivity target) {
    // Uses the window's decor view as the search root, so every id below must be in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalActivity_ViewBinding(final LegalActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, this throws an exception whose message
    // includes the quoted description.
    target.titleAppTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleAppTextView'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.tos, "method 'onTosClicked'");
    tosView = view;
    // The debouncing listener drops clicks that arrive before it re-enables on the next
    // main-thread turn, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTosClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onPrivacyPolicyClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicyClicked();
      }
    });
    // closeButton's id comes from com.zaltalio.now.R rather than com.zaltalio.R, so it must
    // exist in that package's resources.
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
    LegalActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of working on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleAppTextView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tosView.setOnClickListener(null);
    tosView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
