/*
 * Wires an AppDialog to a source view. It finds the title, description, image and both buttons by
 * id, casts them to the field types, and routes each button's clicks to leftButtonClick or
 * rightButtonClick. unbind reverses this once, nulling the fields and detaching both click
 * listeners; a second call throws.
 */
package com.zaltalio.student.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class AppDialog_ViewBinding implements Unbinder {
  public AppDialog target;

  /**
   * Kept separately so unbind can detach the click listeners after the target's fields are nulled.
   */
  public View leftButtonView;

  public View rightButtonView;

  @UiThread
  public AppDialog_ViewBinding(AppDialog target, View source) {
    this.target = target;

    View view;
    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'mDialogTitle'", AppTextView.class);
    target.mDialogDescription = Utils.findRequiredViewAsType(source, R.id.tvDialogDescription, "field 'mDialogDescription'", AppTextView.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.btnDialogLeft, "field 'mLeftButton' and method 'leftButtonClick'");
    target.mLeftButton = Utils.castView(view, R.id.btnDialogLeft, "field 'mLeftButton'", MaterialButton.class);
    leftButtonView = view;
    // Filters rapid repeat clicks, so a double tap runs leftButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.leftButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDialogRight, "field 'mRightButton' and method 'rightButtonClick'");
    target.mRightButton = Utils.castView(view, R.id.btnDialogRight, "field 'mRightButton'", MaterialButton.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rightButtonClick();
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.ivDialogImage, "field 'mImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogTitle = null;
    target.mDialogDescription = null;
    target.mLeftButton = null;
    target.mRightButton = null;
    target.mImageView = null;

    // Removing the listeners stops the buttons from holding the fragment through the anonymous
    // classes.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
