/*
 * Binds the timetable fragment's list, date-picker text and empty-content views by id after the
 * superclass binding has run, failing at bind time on a missing view or a wrong type. The
 * date-picker view is also kept here so a click listener can forward taps to onDatePickerClicked
 * and unbind can detach it later.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.evaluate;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.fragment.BaseNetworkFragment_ViewBinding;
import com.zaltalio.student.view.customview.evaluate.EvaluateEmptyContentForTimeTableCustomView;

public class EvaluateTimeTableFragment_ViewBinding extends BaseNetworkFragment_ViewBinding {
  public EvaluateTimeTableFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been cleared.
   */
  public View datePickerView;

  @UiThread
  public EvaluateTimeTableFragment_ViewBinding(final EvaluateTimeTableFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    // One lookup serves both the field binding and the click binding.
    view = Utils.findRequiredView(source, R.id.date_picker, "field 'datePickerTextView' and method 'onDatePickerClicked'");
    target.datePickerTextView = Utils.castView(view, R.id.date_picker, "field 'datePickerTextView'", AppTextView.class);
    datePickerView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so fast repeated taps
    // do not open several date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDatePickerClicked();
      }
    });
    target.emptyContentView = Utils.findRequiredViewAsType(source, R.id.evaluate_empty_content_view, "field 'emptyContentView'", EvaluateEmptyContentForTimeTableCustomView.class);
  }

  @Override
  public void unbind() {
    EvaluateTimeTableFragment target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.datePickerTextView = null;
    target.emptyContentView = null;

    // Detaching the listener releases its reference to the fragment before the view reference is
    // dropped.
    datePickerView.setOnClickListener(null);
    datePickerView = null;

    super.unbind();
  }
}
