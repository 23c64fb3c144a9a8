/*
 * Binding class that finds the PhotoView in the activity's decor view, assigns it to
 * fullImageView, and clears it on unbind.
 */
package com.zaltalio.common.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

import uk.co.senab.photoview.PhotoView;

public class FullImageActivity_ViewBinding implements Unbinder {
  public FullImageActivity target;

  @UiThread
  public FullImageActivity_ViewBinding(FullImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullImageActivity_ViewBinding(FullImageActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id, and the cast fails if the view
    // found is not a PhotoView.
    target.fullImageView = Utils.findRequiredViewAsType(source, R.id.fullImageView, "field 'fullImageView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullImageActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullImageView = null;
  }
}
