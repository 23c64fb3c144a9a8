/*
 * Links a body row holder to its icon and title views inside the row layout, and later releases
 * them. The constructor fills the holder's fields and unbind clears them, which may happen only
 * once per binding.
 */
package com.zaltalio.student.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentDashboardProfileAdapter$ProfileBodyViewHolder_ViewBinding implements Unbinder {
  public StudentDashboardProfileAdapter.ProfileBodyViewHolder target;

  @UiThread
  public StudentDashboardProfileAdapter$ProfileBodyViewHolder_ViewBinding(
      StudentDashboardProfileAdapter.ProfileBodyViewHolder target, View source) {
    this.target = target;

    // If the view is missing or has another type, this lookup throws, and the quoted label names
    // the field in the message.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDashboardProfileAdapter.ProfileBodyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
  }
}
