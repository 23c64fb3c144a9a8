/*
 * Attaches and detaches the single AssessTestCustomView field of an
 * AssessTestGroupListAdapter.ViewHolderItem. The constructor looks the view up by id in the row,
 * failing if it is missing or of another type. unbind nulls the field and throws if called a
 * second time.
 */
package com.zaltalio.student.view.adapter.assess;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.student.view.customview.assess.AssessTestCustomView;

public class AssessTestGroupListAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  public AssessTestGroupListAdapter.ViewHolderItem target;

  @UiThread
  public AssessTestGroupListAdapter$ViewHolderItem_ViewBinding(
      AssessTestGroupListAdapter.ViewHolderItem target, View source) {
    this.target = target;

    target.assessTestCustomView = Utils.findRequiredViewAsType(source, R.id.assess_test_custom_view, "field 'assessTestCustomView'", AssessTestCustomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessTestGroupListAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assessTestCustomView = null;
  }
}
