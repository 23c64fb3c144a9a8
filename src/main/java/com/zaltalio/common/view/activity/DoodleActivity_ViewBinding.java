/*
 * Binding class that wires DoodleActivity's views and click handlers. It fills the doodle view,
 * eraser button and title fields, and attaches debounced click listeners that call chooseEraser,
 * openColorPicker, submitDoodle, clearDoodle and closeDoodle. Each clicked view is also kept here,
 * so unbind can detach every listener and clear every reference, leaving the activity's view
 * fields null.
 */
package com.zaltalio.common.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.DoodleView;

public class DoodleActivity_ViewBinding implements Unbinder {
  public DoodleActivity target;

  public View eraseButtonView;
  public View colorPickerButtonView;
  public View doneButtonView;
  public View clearButtonView;
  public View closeButtonView;

  @UiThread
  public DoodleActivity_ViewBinding(DoodleActivity target) {
    // For an activity, the lookup root is the window's decor view, which contains the whole
    // inflated content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoodleActivity_ViewBinding(final DoodleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field or method if the
    // layout lacks that id, so a missing view fails at bind time rather than at first use.
    target.mDoodleView = Utils.findRequiredViewAsType(source, R.id.doodle_view_draw, "field 'mDoodleView'", DoodleView.class);
    // The eraser button is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.action_erase, "field 'eraserButton' and method 'chooseEraser'");
    target.eraserButton = Utils.castView(view, R.id.action_erase, "field 'eraserButton'", AppImageButton.class);
    eraseButtonView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable is posted to the main
    // thread, so a rapid double tap toggles the eraser once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseEraser();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.action_open_color_picker, "method 'openColorPicker'");
    colorPickerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openColorPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_done, "method 'submitDoodle'");
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitDoodle();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_clear, "method 'clearDoodle'");
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDoodle();
      }
    });
    // The close button id comes from com.zaltalio.now.R.
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'closeDoodle'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDoodle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoodleActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoodleView = null;
    target.eraserButton = null;
    target.mTitle = null;

    // Each anonymous listener holds the activity, so it is detached before the view reference is
    // dropped; otherwise the activity would stay reachable through the views.
    eraseButtonView.setOnClickListener(null);
    eraseButtonView = null;
    colorPickerButtonView.setOnClickListener(null);
    colorPickerButtonView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
