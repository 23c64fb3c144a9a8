/*
 * Connects a header row holder to the seven views it fills: name, study level, days left, edit
 * button, root layout, passport stamp and passport panel. The constructor resolves each view from
 * the inflated row, and unbind releases them by nulling the fields. Each binding is meant to be
 * undone once, and a repeat call throws.
 */
package com.zaltalio.student.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentDashboardProfileAdapter$ProfileHeaderViewHolder_ViewBinding implements Unbinder {
  public StudentDashboardProfileAdapter.ProfileHeaderViewHolder target;

  @UiThread
  public StudentDashboardProfileAdapter$ProfileHeaderViewHolder_ViewBinding(
      StudentDashboardProfileAdapter.ProfileHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another type, so the header
    // layout and the field types must stay in step.
    target.atvUserName = Utils.findRequiredViewAsType(source, R.id.atvUserName, "field 'atvUserName'", AppTextView.class);
    target.abtnEditProfile = Utils.findRequiredViewAsType(source, R.id.abtnEditProfile, "field 'abtnEditProfile'", AppButton.class);
    target.atvStudyLevel = Utils.findRequiredViewAsType(source, R.id.atvStudyLevel, "field 'atvStudyLevel'", AppTextView.class);
    target.atvDaysLeft = Utils.findRequiredViewAsType(source, R.id.atvDaysLeft, "field 'atvDaysLeft'", AppTextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.ivUserPassportStamp = Utils.findRequiredViewAsType(source, R.id.ivUserPassportStamp, "field 'ivUserPassportStamp'", ImageView.class);
    target.llPassportPanel = Utils.findRequiredViewAsType(source, R.id.llPassportPanel, "field 'llPassportPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDashboardProfileAdapter.ProfileHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atvUserName = null;
    target.abtnEditProfile = null;
    target.atvStudyLevel = null;
    target.atvDaysLeft = null;
    target.root = null;
    target.ivUserPassportStamp = null;
    // Nulling every field drops the holder's references to the row's views once the binding is
    // released.
    target.llPassportPanel = null;
  }
}
