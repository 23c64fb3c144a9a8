/*
 * Binding class that finds the fill image in CustomLoaderView's inflated layout, assigns it to the
 * view's field, and clears it on unbind.
 */
package com.zaltalio.common.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class CustomLoaderView_ViewBinding implements Unbinder {
  public CustomLoaderView target;

  @UiThread
  public CustomLoaderView_ViewBinding(CustomLoaderView target) {
    // A view is its own lookup root, so this form passes the target as both the owner and the
    // source.
    this(target, target);
  }

  @UiThread
  public CustomLoaderView_ViewBinding(CustomLoaderView target, View source) {
    this.target = target;

    target.mFilledImage = Utils.findRequiredViewAsType(source, R.id.fill, "field 'mFilledImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomLoaderView target = this.target;
    // The first unbind nulls target, so calling it a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilledImage = null;
  }
}
