/*
 * Binds ProgressDialogMaker's fill image and message text from a given source view and clears them
 * on unbind; it has only the two-argument constructor, as a fragment is not a View and must be
 * handed its inflated layout.
 */
package com.zaltalio.student.view.customview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class ProgressDialogMaker_ViewBinding implements Unbinder {
  public ProgressDialogMaker target;

  @UiThread
  public ProgressDialogMaker_ViewBinding(ProgressDialogMaker target, View source) {
    this.target = target;

    target.mFilledImage = Utils.findRequiredViewAsType(source, R.id.fill, "field 'mFilledImage'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressDialogMaker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Repeat unbind throws, since target is already null.
    this.target = null;

    target.mFilledImage = null;
    target.mText = null;
  }
}
