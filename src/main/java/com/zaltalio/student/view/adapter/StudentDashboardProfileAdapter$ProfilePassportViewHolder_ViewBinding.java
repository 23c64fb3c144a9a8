/*
 * Connects a ProfilePassportViewHolder's root layout and passport button image to the holder's
 * fields when it is built from the item view. unbind releases both references and throws
 * IllegalStateException if it is called a second time.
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

/**
 * Binds ProfilePassportViewHolder's fields by view id. A missing view or one of the wrong type
 * throws while the holder is being created.
 */
public class StudentDashboardProfileAdapter$ProfilePassportViewHolder_ViewBinding implements Unbinder {
  public StudentDashboardProfileAdapter.ProfilePassportViewHolder target;

  @UiThread
  public StudentDashboardProfileAdapter$ProfilePassportViewHolder_ViewBinding(
      StudentDashboardProfileAdapter.ProfilePassportViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // The field imageView is filled from the view with id passport_button, so renaming either side
    // breaks the lookup when the holder is created.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.passport_button, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDashboardProfileAdapter.ProfilePassportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind call fail at the check above.
    this.target = null;

    target.root = null;
    target.imageView = null;
  }
}
