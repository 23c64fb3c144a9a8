/*
 * Binding class that fills GenericWebViewActivity's container, progress bar, loader and title
 * fields from the window's decor view. It also attaches a debounced click listener on the close
 * button that calls onBackClicked. unbind nulls those fields, detaches the listener, and can run
 * only once.
 */
package com.zaltalio.common.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class GenericWebViewActivity_ViewBinding implements Unbinder {
  public GenericWebViewActivity target;

  public View closeButtonView;

  @UiThread
  public GenericWebViewActivity_ViewBinding(GenericWebViewActivity target) {
    // Activities are bound against their decor view, which contains the inflated content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenericWebViewActivity_ViewBinding(final GenericWebViewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes each required lookup throw IllegalStateException with the quoted name,
    // and a view of another type fails the cast, so layout mismatches show up while binding.
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.customLoaderView = Utils.findRequiredViewAsType(source, R.id.custom_loading_view, "field 'customLoaderView'", CustomLoaderView.class);
    target.titleAppTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleAppTextView'", AppTextView.class);
    // The close button id comes from com.zaltalio.now.R, not this module's R.
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'onBackClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenericWebViewActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewContainer = null;
    target.progressBar = null;
    target.customLoaderView = null;
    target.titleAppTextView = null;

    // The listener captures the activity, so it is detached before the view reference is dropped.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
