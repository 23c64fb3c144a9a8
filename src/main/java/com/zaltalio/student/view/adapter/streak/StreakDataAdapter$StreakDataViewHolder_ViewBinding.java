/*
 * Connects a StreakDataViewHolder to the three views in its item layout and later detaches them.
 * The constructor finds each view by id and stores it on the holder, and unbind sets those same
 * fields back to null.
 */
package com.zaltalio.student.view.adapter.streak;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StreakDataAdapter$StreakDataViewHolder_ViewBinding implements Unbinder {
  public StreakDataAdapter.StreakDataViewHolder target;

  @UiThread
  public StreakDataAdapter$StreakDataViewHolder_ViewBinding(
      StreakDataAdapter.StreakDataViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // so the item layout must contain all three views.
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.day, "field 'dayTextView'", AppTextView.class);
    target.streakValueTextView = Utils.findRequiredViewAsType(source, R.id.streak_count_value, "field 'streakValueTextView'", AppTextView.class);
    target.streakExtremeValue = Utils.findRequiredViewAsType(source, R.id.streak_extreme_value, "field 'streakExtremeValue'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreakDataAdapter.StreakDataViewHolder target = this.target;
    // A second call to unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTextView = null;
    target.streakValueTextView = null;
    target.streakExtremeValue = null;
  }
}
