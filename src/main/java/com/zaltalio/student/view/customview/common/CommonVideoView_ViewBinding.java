/*
 * Wires each widget field of a CommonVideoView to the view with the matching id inside a source
 * view, and clears those fields again on unbind. The one-argument constructor searches the card
 * itself, and the two-argument one searches the given root. Each lookup is required, so a missing
 * id or a view of another class fails at construction with an exception naming the field. unbind
 * can succeed only once, because target is nulled first and a second call throws.
 */
package com.zaltalio.student.view.customview.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.now.R;

public class CommonVideoView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null state marks the bindings as cleared.
   */
  public CommonVideoView target;

  @UiThread
  public CommonVideoView_ViewBinding(CommonVideoView target) {
    this(target, target);
  }

  @UiThread
  public CommonVideoView_ViewBinding(CommonVideoView target, View source) {
    this.target = target;

    // The quoted string only appears in the error message when the id is absent or the view has a
    // different class.
    target.cardRoot = Utils.findRequiredViewAsType(source, R.id.cardRoot, "field 'cardRoot'",
        CardView.class);
    target.bgImage = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.bg_image, "field 'bgImage'",
        ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.progress_bar, "field 'progressBar'",
        ProgressBar.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.tvVideoTitle,
        "field 'tvVideoTitle'", AppTextView.class);
    target.tvVideoAuthor = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.tvVideoAuthor,
        "field 'tvVideoAuthor'", AppTextView.class);
    target.tvVideoSubject = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.tvVideoSubject,
        "field 'tvVideoSubject'", AppTextView.class);
    target.tvViewerCount = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.tvViewerCount,
        "field 'tvViewerCount'", AppTextView.class);
    target.ivLiveLabel = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.ivLiveLabel, "field 'ivLiveLabel'",
        TextView.class);
    target.ivPassportStamp = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.ivPassportStamp,
        "field 'ivPassportStamp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the clears below still reach the view after the field is nulled, while
    // any repeat call fails at the check.
    CommonVideoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardRoot = null;
    target.bgImage = null;
    target.progressBar = null;
    target.tvVideoTitle = null;
    target.tvVideoAuthor = null;
    target.tvVideoSubject = null;
    target.tvViewerCount = null;
    target.ivLiveLabel = null;
    target.ivPassportStamp = null;
  }
}
