/*
 * Attaches and detaches the single AssessTestCustomView field of an
 * AssessTestGridListAdapter.ViewHolderItem. The constructor looks the view up by id in the row,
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

public class AssessTestGridListAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  public AssessTestGridListAdapter.ViewHolderItem target;

  @UiThread
  public AssessTestGridListAdapter$ViewHolderItem_ViewBinding(
      AssessTestGridListAdapter.ViewHolderItem target, View source) {
    this.target = target;

    target.assessTestCustomView = Utils.findRequiredViewAsType(source, R.id.assess_test_custom_view, "field 'assessTestCustomView'", AssessTestCustomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessTestGridListAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assessTestCustomView = null;
  }
}
