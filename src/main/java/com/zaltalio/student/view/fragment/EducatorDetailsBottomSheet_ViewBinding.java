/*
 * Binds an EducatorDetailsBottomSheet to its layout. It fills the large educator view and the
 * description text field, and sends clicks on the close button to onCloseButtonClicked through a
 * debounced listener. unbind may run only once; it clears both fields and removes the listener.
 */
package com.zaltalio.student.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.customview.course.EducatorViewLarge;

public class EducatorDetailsBottomSheet_ViewBinding implements Unbinder {
  public EducatorDetailsBottomSheet target;

  public View closeButtonView;

  @UiThread
  public EducatorDetailsBottomSheet_ViewBinding(EducatorDetailsBottomSheet target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing from source or the view has the wrong type.
    target.educatorViewLarge = Utils.findRequiredViewAsType(source, R.id.educator_view_large, "field 'educatorViewLarge'", EducatorViewLarge.class);
    target.educatorDescriptionAppTextView = Utils.findRequiredViewAsType(source, R.id.educator_description, "field 'educatorDescriptionAppTextView'", AppTextView.class);
    // Click target only; the sheet keeps no field for the close button.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EducatorDetailsBottomSheet target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.educatorViewLarge = null;
    target.educatorDescriptionAppTextView = null;

    // Removing the listener stops the button from calling into the sheet after unbind.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
