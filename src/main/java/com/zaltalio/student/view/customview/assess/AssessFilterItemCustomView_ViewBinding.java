/*
 * Fills and clears the view fields of AssessFilterItemCustomView. The constructor looks up
 * R.id.name and R.id.check_box inside source and assigns them; unbind nulls them again and can
 * succeed only once per binding.
 */
package com.zaltalio.student.view.customview.assess;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class AssessFilterItemCustomView_ViewBinding implements Unbinder {
  public AssessFilterItemCustomView target;

  @UiThread
  public AssessFilterItemCustomView_ViewBinding(AssessFilterItemCustomView target) {
    // With one argument the target itself is searched, so both ids must sit inside the custom
    // view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public AssessFilterItemCustomView_ViewBinding(AssessFilterItemCustomView target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", AppTextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessFilterItemCustomView target = this.target;
    // Clearing target before the fields makes any second unbind throw rather than silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.checkBox = null;
  }
}
