/*
 * Wires the views of a TutorAddTextToLibrary screen into that activity's fields and routes taps on
 * the add-tag, done and cancel controls to addTag, saveToLibrary and cancelUpload. The constructor
 * finds each view under one root view. A lookup fails with an exception if a required id is
 * missing or the view has the wrong type. The constructor also keeps the three clickable views so
 * unbind can later detach their listeners. unbind may run only once: it nulls the activity fields,
 * removes the listeners and drops its own references, and a second call throws.
 */
package com.zaltalio.tutor.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;

public class TutorAddTextToLibrary_ViewBinding implements Unbinder {
  public TutorAddTextToLibrary target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored, typed, in
   * target.add_tag_button.
   */
  public View viewAddTagButton;

  public View viewActionDone;

  public View viewActionCancel;

  @UiThread
  public TutorAddTextToLibrary_ViewBinding(TutorAddTextToLibrary target) {
    // Passes the window's decor view as the root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorAddTextToLibrary_ViewBinding(final TutorAddTextToLibrary target, View source) {
    this.target = target;

    View view;
    target.mAutoLabel = Utils.findRequiredViewAsType(source, R.id.tagsLayout, "field 'mAutoLabel'", AutoLabelUI.class);
    target.etTag = Utils.findRequiredViewAsType(source, R.id.etTag, "field 'etTag'", AppEditTextView.class);
    target.textAsset = Utils.findRequiredViewAsType(source, R.id.textAsset, "field 'textAsset'", AppEditTextView.class);
    target.charCounter = Utils.findRequiredViewAsType(source, R.id.char_counter, "field 'charCounter'", AppTextView.class);
    target.switchVisibility = Utils.findRequiredViewAsType(source, R.id.switchPublic, "field 'switchVisibility'", SwitchCompat.class);
    // add_tag_button is both a field and a click target, so it is found as a plain View first,
    // then cast for the field, while the untyped view gets the listener.
    view = Utils.findRequiredView(source, R.id.add_tag_button, "field 'add_tag_button' and method 'addTag'");
    target.add_tag_button = Utils.castView(view, R.id.add_tag_button, "field 'add_tag_button'", AppButton.class);
    viewAddTagButton = view;
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // handled, so a quick double tap calls addTag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_done, "method 'saveToLibrary'");
    viewActionDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveToLibrary();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'cancelUpload'");
    viewActionCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelUpload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorAddTextToLibrary target = this.target;
    // target is cleared before the fields, so any later call sees null here and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoLabel = null;
    target.etTag = null;
    target.textAsset = null;
    target.charCounter = null;
    target.switchVisibility = null;
    target.add_tag_button = null;

    viewAddTagButton.setOnClickListener(null);
    viewAddTagButton = null;
    viewActionDone.setOnClickListener(null);
    viewActionDone = null;
    viewActionCancel.setOnClickListener(null);
    viewActionCancel = null;
  }
}
