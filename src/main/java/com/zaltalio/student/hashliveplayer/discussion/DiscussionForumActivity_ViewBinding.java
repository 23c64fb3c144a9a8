/*
 * Binds the three views that DiscussionForumActivity declares with BindView into its fields,
 * looking each one up by id under either the window's decor view or a given root view. unbind
 * nulls those fields again and can run only once per binding.
 */
package com.zaltalio.student.hashliveplayer.discussion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.CustomLoaderView;

public class DiscussionForumActivity_ViewBinding implements Unbinder {
  private DiscussionForumActivity target;

  @UiThread
  public DiscussionForumActivity_ViewBinding(DiscussionForumActivity target) {
    // The decor view covers the whole window, so any id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussionForumActivity_ViewBinding(DiscussionForumActivity target, View source) {
    this.target = target;

    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.customLoaderView = Utils.findRequiredViewAsType(source, R.id.custom_loading_view, "field 'customLoaderView'", CustomLoaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussionForumActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewContainer = null;
    target.progressBar = null;
    target.customLoaderView = null;
  }
}
