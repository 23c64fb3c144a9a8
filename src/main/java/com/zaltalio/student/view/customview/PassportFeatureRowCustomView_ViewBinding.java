/*
 * Connects the four bound fields of PassportFeatureRowCustomView (header text, description
 * container, left and right icons) to views found by id under a source view, and nulls all four on
 * unbind. The target is dropped before the fields are cleared, so only the first unbind does any
 * work and later ones throw.
 */
package com.zaltalio.student.view.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class PassportFeatureRowCustomView_ViewBinding implements Unbinder {
  public PassportFeatureRowCustomView target;

  @UiThread
  public PassportFeatureRowCustomView_ViewBinding(PassportFeatureRowCustomView target) {
    // The row serves as both target and search root.
    this(target, target);
  }

  @UiThread
  public PassportFeatureRowCustomView_ViewBinding(PassportFeatureRowCustomView target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, leaving the fields after it unset.
    target.headerAppTextView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerAppTextView'", AppTextView.class);
    target.descriptionContainer = Utils.findRequiredViewAsType(source, R.id.description_container, "field 'descriptionContainer'", LinearLayout.class);
    target.leftIconImageView = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIconImageView'", ImageView.class);
    target.rightIconImageView = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassportFeatureRowCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerAppTextView = null;
    target.descriptionContainer = null;
    target.leftIconImageView = null;
    target.rightIconImageView = null;
  }
}
