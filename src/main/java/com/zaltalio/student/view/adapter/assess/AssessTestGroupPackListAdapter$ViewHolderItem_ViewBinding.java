/*
 * Binds an item holder's assessTestPackView field to the AssessTestPackView found by id in the
 * holder's root view, and clears it on unbind. findRequiredViewAsType looks the view up by id and
 * casts it to the requested class, and throws if the view is absent.
 */
package com.zaltalio.student.view.adapter.assess;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.student.view.customview.assess.AssessTestPackView;

public class AssessTestGroupPackListAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  public AssessTestGroupPackListAdapter.ViewHolderItem target;

  @UiThread
  public AssessTestGroupPackListAdapter$ViewHolderItem_ViewBinding(
      AssessTestGroupPackListAdapter.ViewHolderItem target, View source) {
    this.target = target;

    target.assessTestPackView = Utils.findRequiredViewAsType(source, R.id.assess_test_pack_view, "field 'assessTestPackView'", AssessTestPackView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessTestGroupPackListAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field means a repeated unbind hits the check above and
    // throws.
    this.target = null;

    target.assessTestPackView = null;
  }
}
