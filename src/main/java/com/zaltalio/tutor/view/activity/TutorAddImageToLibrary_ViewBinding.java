/*
 * Binds the views of TutorAddImageToLibrary to its fields and routes clicks on four views to its
 * methods, then undoes both in unbind. The constructor looks each view up by id under a source
 * view and casts it to the field's type. It also keeps the four clickable views in its own fields
 * so their listeners can be removed later. Each click goes through a DebouncingOnClickListener,
 * which drops a second click that follows too quickly. unbind may run only once per binding.
 */
package com.zaltalio.tutor.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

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

public class TutorAddImageToLibrary_ViewBinding implements Unbinder {
  public TutorAddImageToLibrary target;

  public View view7f0a00a5;

  public View view7f0a00aa;

  public View view7f0a0074;

  public View view7f0a0079;

  @UiThread
  public TutorAddImageToLibrary_ViewBinding(TutorAddImageToLibrary target) {
    // The decor view is the search root, so every bound id must exist in the activity's current
    // layout; a missing one makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorAddImageToLibrary_ViewBinding(final TutorAddImageToLibrary target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a lookup failure reports which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.add_image_button, "field 'addImage' and method 'addImage'");
    target.addImage = Utils.castView(view, R.id.add_image_button, "field 'addImage'", AppButton.class);
    // Held here only so unbind can clear this view's click listener.
    view7f0a00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage();
      }
    });
    target.mAssetImageView = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'mAssetImageView'", ImageView.class);
    target.mAutoLabel = Utils.findRequiredViewAsType(source, R.id.tagsLayout, "field 'mAutoLabel'", AutoLabelUI.class);
    target.etTag = Utils.findRequiredViewAsType(source, R.id.etTag, "field 'etTag'", AppEditTextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'mScrollView'", ScrollView.class);
    target.switchPublic = Utils.findRequiredViewAsType(source, R.id.switchPublic, "field 'switchPublic'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.add_tag_button, "field 'add_tag_button' and method 'addTag'");
    target.add_tag_button = Utils.castView(view, R.id.add_tag_button, "field 'add_tag_button'", AppButton.class);
    view7f0a00aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTag();
      }
    });
    // action_cancel and action_done have no target field; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'cancelUpload'");
    view7f0a0074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_done, "method 'saveToLibrary'");
    view7f0a0079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveToLibrary();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorAddImageToLibrary target = this.target;
    // A null target means unbind already ran; clearing it on the next line makes any repeat call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addImage = null;
    target.mAssetImageView = null;
    target.mAutoLabel = null;
    target.etTag = null;
    target.mScrollView = null;
    target.switchPublic = null;
    target.add_tag_button = null;

    // Removing the listeners drops the anonymous listeners' reference to target, so these views no
    // longer reach the activity.
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
    view7f0a0074.setOnClickListener(null);
    view7f0a0074 = null;
    view7f0a0079.setOnClickListener(null);
    view7f0a0079 = null;
  }
}
