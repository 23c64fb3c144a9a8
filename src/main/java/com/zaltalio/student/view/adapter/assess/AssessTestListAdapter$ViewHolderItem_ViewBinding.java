/*
 * Binds an item holder's assessTestCustomView field to the AssessTestCustomView found by id in the
 * holder's root view, and clears it on unbind. The lookup throws when the view is missing or of
 * the wrong class.
 */
package com.zaltalio.student.view.adapter.assess;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.student.view.customview.assess.AssessTestCustomView;

public class AssessTestListAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  public AssessTestListAdapter.ViewHolderItem target;

  @UiThread
  public AssessTestListAdapter$ViewHolderItem_ViewBinding(AssessTestListAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.assessTestCustomView = Utils.findRequiredViewAsType(source, R.id.assess_test_custom_view, "field 'assessTestCustomView'", AssessTestCustomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessTestListAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind on this binding throw.
    this.target = null;

    target.assessTestCustomView = null;
  }
}
