/*
 * Fills the five view fields of MySubsDoubtViewHolder from a doubt row by id and clears them in
 * unbind.
 */
package com.zaltalio.student.view.adapter.mypacks;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

public class MyPacksDoubtAdapter$MySubsDoubtViewHolder_ViewBinding implements Unbinder {
  public MyPacksDoubtAdapter.MySubsDoubtViewHolder target;

  @UiThread
  public MyPacksDoubtAdapter$MySubsDoubtViewHolder_ViewBinding(
      MyPacksDoubtAdapter.MySubsDoubtViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is missing or the view has
    // another class. The row layout must therefore keep name, description_text, logo, status_info
    // and goToLessonRequestPageButton.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", AppTextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionTextView'", AppTextView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoImageView'", ImageView.class);
    target.statusInfoTextView = Utils.findRequiredViewAsType(source, R.id.status_info, "field 'statusInfoTextView'", AppTextView.class);
    target.lessonRequestButton = Utils.findRequiredViewAsType(source, R.id.goToLessonRequestPageButton, "field 'lessonRequestButton'", AppButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPacksDoubtAdapter.MySubsDoubtViewHolder target = this.target;
    // Unbinding a second time throws, because target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.descriptionTextView = null;
    target.logoImageView = null;
    target.statusInfoTextView = null;
    target.lessonRequestButton = null;
  }
}
