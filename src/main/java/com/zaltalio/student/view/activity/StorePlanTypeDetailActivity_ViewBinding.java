/*
 * Binds the views of a store plan type detail screen into the activity's fields and wires its back
 * button, then undoes all of it on unbind. The constructor looks up each view by id under a source
 * view, checks its type, and stores it on the target. unbind clears those same fields and the
 * click listener, so the two lists must stay in step. A binding can be unbound only once, because
 * a non-null target is what marks it as bound.
 */
package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StorePlanTypeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that is how a second unbind
   * is detected.
   */
  public StorePlanTypeDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener attached here.
   */
  public View backButtonView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's whole view tree.
   */
  @UiThread
  public StorePlanTypeDetailActivity_ViewBinding(StorePlanTypeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePlanTypeDetailActivity_ViewBinding(final StorePlanTypeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'backgroundImageView'", ImageView.class);
    target.tagIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.tag_indicator_with_text, "field 'tagIndicatorTextView'", AppTextView.class);
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productNameTextView'", AppTextView.class);
    target.productTypeNameTextView = Utils.findRequiredViewAsType(source, R.id.product_type_name, "field 'productTypeNameTextView'", AppTextView.class);
    target.productOwnerLogo = Utils.findRequiredViewAsType(source, R.id.product_owner_logo, "field 'productOwnerLogo'", ImageView.class);
    target.packList = Utils.findRequiredViewAsType(source, R.id.pack_list, "field 'packList'", RecyclerView.class);
    // This id and the two chat ids come from com.zaltalio.now.R, while the other ids come from
    // com.zaltalio.R.
    target.contentLayout =
        Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.contentLayout, "field 'contentLayout'", NestedScrollView.class);
    target.descriptionContainerLayout =
        Utils.findRequiredViewAsType(source, R.id.description_container, "field 'descriptionContainerLayout'", LinearLayout.class);
    target.ivChatBtn = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.ivChatBtn, "field 'ivChatBtn'", AppCompatImageView.class);
    target.tvChatUnread = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.tvChatUnread, "field 'tvChatUnread'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backButtonClicked'");
    backButtonView = view;
    // The debouncing listener filters out repeated taps that arrive before the previous tap has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and nulls target first, so a second call fails with IllegalStateException instead of
    // touching views that are already cleared.
    StorePlanTypeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.tagIndicatorTextView = null;
    target.productNameTextView = null;
    target.productTypeNameTextView = null;
    target.productOwnerLogo = null;
    target.packList = null;
    target.contentLayout = null;
    target.descriptionContainerLayout = null;
    target.ivChatBtn = null;
    target.tvChatUnread = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
