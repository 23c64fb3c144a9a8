/*
 * Finds the QuestionPackView inside an inflated question pack row and stores it on the holder for
 * binding. Unbind clears the reference and throws if it is called a second time.
 */
package com.zaltalio.student.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.student.view.customview.QuestionPackView;

public class QuestionPackListAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private QuestionPackListAdapter.ViewHolderItem target;

  @UiThread
  public QuestionPackListAdapter$ViewHolderItem_ViewBinding(QuestionPackListAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or the view found there is not a
    // QuestionPackView.
    target.questionPackGroupView = Utils.findRequiredViewAsType(source, R.id.question_pack_view, "field 'questionPackGroupView'", QuestionPackView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionPackListAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionPackGroupView = null;
  }
}
