/*
 * Assigns and clears the appTextView field of PassportFeatureSubHeadingCustomView using the view
 * with id text under a source view.
 */
package com.zaltalio.student.view.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PassportFeatureSubHeadingCustomView_ViewBinding implements Unbinder {
  public PassportFeatureSubHeadingCustomView target;

  @UiThread
  public PassportFeatureSubHeadingCustomView_ViewBinding(
      PassportFeatureSubHeadingCustomView target) {
    // The view itself is the search root.
    this(target, target);
  }

  @UiThread
  public PassportFeatureSubHeadingCustomView_ViewBinding(PassportFeatureSubHeadingCustomView target,
      View source) {
    this.target = target;

    // A missing id or wrong view type ends in IllegalStateException carrying the quoted field
    // description.
    target.appTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'appTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassportFeatureSubHeadingCustomView target = this.target;
    // unbind works only once: target is nulled before the field, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTextView = null;
  }
}
