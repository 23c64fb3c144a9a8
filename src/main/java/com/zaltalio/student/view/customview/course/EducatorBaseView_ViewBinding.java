/*
 * Binds EducatorBaseView's three fields against its declared type, so the same binding serves
 * every subclass whose layout provides the name, institution and image ids with matching classes.
 * unbind clears the fields and rejects a second call.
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

public class EducatorBaseView_ViewBinding implements Unbinder {
  public EducatorBaseView target;

  @UiThread
  public EducatorBaseView_ViewBinding(EducatorBaseView target) {
    this(target, target);
  }

  @UiThread
  public EducatorBaseView_ViewBinding(EducatorBaseView target, View source) {
    this.target = target;

    // If a subclass layout lacks any of these ids, the lookup throws during that view's
    // construction.
    target.educatorName = Utils.findRequiredViewAsType(source, R.id.educator_name, "field 'educatorName'", AppTextView.class);
    target.educatorInstitute = Utils.findRequiredViewAsType(source, R.id.educator_institute, "field 'educatorInstitute'", AppTextView.class);
    target.educatorImage = Utils.findRequiredViewAsType(source, R.id.educator_image, "field 'educatorImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducatorBaseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.educatorName = null;
    target.educatorInstitute = null;
    target.educatorImage = null;
  }
}
