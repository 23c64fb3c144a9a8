/*
 * Connects the detail activity's annotated fields to views in its layout, wires its back and
 * purchase click handlers, and releases all of them on unbind. The one-argument constructor
 * searches under the window's decor view, and the two-argument one searches under any given root
 * after the parent binding has run. Utils.findRequiredViewAsType and findRequiredView fail when a
 * view is missing or has the wrong type, and the quoted field description is used in the error.
 * unbind reverses everything in the opposite direction and can run only once.
 */
package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseNetworkActivity_ViewBinding;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.customview.PassportActionView;
import com.zaltalio.student.view.customview.PurchaseBottomBarCustomView;

public class StudentQuestionPackGroupDetailActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
  /**
   * Kept until unbind; setting it to null there marks the binding as cleared.
   */
  public StudentQuestionPackGroupDetailActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  public View viewBackButton;

  public View viewPurchaseBottomBar;

  @UiThread
  public StudentQuestionPackGroupDetailActivity_ViewBinding(StudentQuestionPackGroupDetailActivity target) {
    // With no explicit root, the whole window's view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentQuestionPackGroupDetailActivity_ViewBinding(final StudentQuestionPackGroupDetailActivity target,
      View source) {
    // The parent binding runs first, so fields bound by the base activity are set before this
    // class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.packNameAppTextView = Utils.findRequiredViewAsType(source, R.id.pack_name, "field 'packNameAppTextView'", AppTextView.class);
    target.publisherNameAppTextView = Utils.findRequiredViewAsType(source, R.id.publisher_name, "field 'publisherNameAppTextView'", AppTextView.class);
    target.authorDescriptionAppTextView = Utils.findRequiredViewAsType(source, R.id.question_pack_author_description, "field 'authorDescriptionAppTextView'", AppTextView.class);
    target.questionPackDetailedDescription = Utils.findRequiredViewAsType(source, R.id.question_pack_description, "field 'questionPackDetailedDescription'", AppTextView.class);
    // The back button is found once and then cast, because the same view serves both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'backButtonClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", AppImageButton.class);
    viewBackButton = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so finish() is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClicked();
      }
    });
    target.questionPackImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'questionPackImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.purchase_bottom_bar, "field 'purchaseBottomBarCustomView' and method 'questionPackActionButtonClicked'");
    target.purchaseBottomBarCustomView = Utils.castView(view, R.id.purchase_bottom_bar, "field 'purchaseBottomBarCustomView'", PurchaseBottomBarCustomView.class);
    viewPurchaseBottomBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionPackActionButtonClicked();
      }
    });
    target.packList = Utils.findRequiredViewAsType(source, R.id.pack_list, "field 'packList'", RecyclerView.class);
    target.publisherLogoImageView = Utils.findRequiredViewAsType(source, R.id.publisher_logo, "field 'publisherLogoImageView'", ImageView.class);
    // These two ids come from com.zaltalio.now.R, not com.zaltalio.R.
    target.contentLayout = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.passportActionView = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.passportActionView, "field 'passportActionView'", PassportActionView.class);
  }

  @Override
  public void unbind() {
    StudentQuestionPackGroupDetailActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from holding on to views of a layout that is being
    // torn down.
    target.packNameAppTextView = null;
    target.publisherNameAppTextView = null;
    target.authorDescriptionAppTextView = null;
    target.questionPackDetailedDescription = null;
    target.backButton = null;
    target.questionPackImage = null;
    target.purchaseBottomBarCustomView = null;
    target.packList = null;
    target.publisherLogoImageView = null;
    target.contentLayout = null;
    target.passportActionView = null;

    // Removing the listeners drops the anonymous classes that still reference the activity through
    // target.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewPurchaseBottomBar.setOnClickListener(null);
    viewPurchaseBottomBar = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
