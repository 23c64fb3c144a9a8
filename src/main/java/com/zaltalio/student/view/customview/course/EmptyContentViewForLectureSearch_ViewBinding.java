/*
 * Wires an EmptyContentViewForLectureSearch to its message text and image by looking each up by id
 * in the source view and storing it in the target's fields. unbind clears those fields and throws
 * if it is called a second time.
 */
package com.zaltalio.student.view.customview.course;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EmptyContentViewForLectureSearch_ViewBinding implements Unbinder {
  public EmptyContentViewForLectureSearch target;

  @UiThread
  public EmptyContentViewForLectureSearch_ViewBinding(EmptyContentViewForLectureSearch target) {
    // The target serves as its own search root.
    this(target, target);
  }

  @UiThread
  public EmptyContentViewForLectureSearch_ViewBinding(EmptyContentViewForLectureSearch target,
      View source) {
    this.target = target;

    target.emptyContextAppTextView = Utils.findRequiredViewAsType(source, R.id.empty_content_text, "field 'emptyContextAppTextView'", AppTextView.class);
    // Each lookup also checks that the found view has the expected class before assigning it.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.empty_content_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyContentViewForLectureSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyContextAppTextView = null;
    target.imageView = null;
  }
}
