/*
 * Binds StreakCustomView's nine annotated fields to the matching children of a source view and
 * clears them on unbind. Both constructors end in the two-argument form, which performs every
 * lookup at once, so the layout must already be inflated. unbind nulls the held target first and
 * then each field.
 */
package com.zaltalio.student.view.customview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

public class StreakCustomView_ViewBinding implements Unbinder {
  public StreakCustomView target;

  @UiThread
  public StreakCustomView_ViewBinding(StreakCustomView target) {
    // Searching from the target itself means the layout must be inflated into that view before
    // this runs.
    this(target, target);
  }

  @UiThread
  public StreakCustomView_ViewBinding(StreakCustomView target, View source) {
    this.target = target;

    // Any missing id or mismatched type makes the lookup throw, with the quoted field name
    // identifying which binding failed.
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading, "field 'headingTextView'", AppTextView.class);
    target.subHeadingTextView = Utils.findRequiredViewAsType(source, R.id.sub_heading, "field 'subHeadingTextView'", AppTextView.class);
    target.viewHistoryTextView = Utils.findRequiredViewAsType(source, R.id.view_history, "field 'viewHistoryTextView'", AppTextView.class);
    target.bestStreakTextView = Utils.findRequiredViewAsType(source, R.id.best_streak, "field 'bestStreakTextView'", AppTextView.class);
    target.currentStreakTextView = Utils.findRequiredViewAsType(source, R.id.current_streak, "field 'currentStreakTextView'", AppTextView.class);
    // This id comes from com.zaltalio.now.R, not com.zaltalio.R, matching the field's
    // annotation; both must change together.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.streakActionButton = Utils.findRequiredViewAsType(source, R.id.streak_action_button, "field 'streakActionButton'", AppButton.class);
    target.homeStreakFormLayout = Utils.findRequiredViewAsType(source, R.id.home_streak_form, "field 'homeStreakFormLayout'", LinearLayout.class);
    target.streakHistorySummary = Utils.findRequiredViewAsType(source, R.id.streak_history_summary, "field 'streakHistorySummary'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreakCustomView target = this.target;
    // A second call finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order as in the constructor; a field added there must
    // also be cleared here.
    target.headingTextView = null;
    target.subHeadingTextView = null;
    target.viewHistoryTextView = null;
    target.bestStreakTextView = null;
    target.currentStreakTextView = null;
    target.recyclerView = null;
    target.streakActionButton = null;
    target.homeStreakFormLayout = null;
    target.streakHistorySummary = null;
  }
}
