/*
 * Fills the three view fields of a HrItemSectionView by looking up their ids under a source view,
 * and clears them again on unbind. The one-argument constructor uses the target itself as the
 * source, which fits a view that inflated its own layout into itself.
 */
package com.zaltalio.common.view.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class HrItemSectionView_ViewBinding implements Unbinder {
  public HrItemSectionView target;

  @UiThread
  public HrItemSectionView_ViewBinding(HrItemSectionView target) {
    this(target, target);
  }

  @UiThread
  public HrItemSectionView_ViewBinding(HrItemSectionView target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent under source or
    // the view is not of the given class, so the layout must contain all three ids.
    target.headingAppTextView = Utils.findRequiredViewAsType(source, R.id.tv_section_hr_view_title, "field 'headingAppTextView'", AppTextView.class);
    target.rcvItemList = Utils.findRequiredViewAsType(source, R.id.rcv_section_hr_item_list, "field 'rcvItemList'", RecyclerView.class);
    target.viewAllAppTextView = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'viewAllAppTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HrItemSectionView target = this.target;
    // Nulling target before clearing the fields means only the first unbind succeeds and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headingAppTextView = null;
    target.rcvItemList = null;
    target.viewAllAppTextView = null;
  }
}
