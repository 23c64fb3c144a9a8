/*
 * Finds the QuestionPackGroupView inside an inflated question pack group row and stores it on the
 * holder for binding. Unbind clears the reference and throws if it is called a second time.
 */
package com.zaltalio.student.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.student.view.customview.QuestionPackGroupView;

public class QuestionPackGroupListAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private QuestionPackGroupListAdapter.ViewHolderItem target;

  @UiThread
  public QuestionPackGroupListAdapter$ViewHolderItem_ViewBinding(
      QuestionPackGroupListAdapter.ViewHolderItem target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view found there is not a
    // QuestionPackGroupView.
    target.questionPackGroupView = Utils.findRequiredViewAsType(source, R.id.question_pack_group_view, "field 'questionPackGroupView'", QuestionPackGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionPackGroupListAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionPackGroupView = null;
  }
}
