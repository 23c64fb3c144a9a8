/*
 * Looks up the challenge activity's three layout views by id, stores them in its fields, and
 * clears those fields again on unbind.
 */
package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.CustomLoaderView;

public class StudentChallengeWebViewActivity_ViewBinding implements Unbinder {
  public StudentChallengeWebViewActivity target;

  @UiThread
  public StudentChallengeWebViewActivity_ViewBinding(
      StudentChallengeWebViewActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentChallengeWebViewActivity_ViewBinding(StudentChallengeWebViewActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, and the
    // error names the field.
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.customLoaderView = Utils.findRequiredViewAsType(source, R.id.custom_loading_view, "field 'customLoaderView'", CustomLoaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentChallengeWebViewActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so the fields are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewContainer = null;
    target.progressBar = null;
    target.customLoaderView = null;
  }
}
