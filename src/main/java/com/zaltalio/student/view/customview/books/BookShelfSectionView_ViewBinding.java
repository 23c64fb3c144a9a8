/*
 * Binds the heading text, book list and "view all" button of a BookShelfSectionView to its fields
 * by id, and unbind sets them to null. The one-argument constructor searches inside the target
 * itself. Each binding object can be unbound once, and a second call throws.
 */
package com.zaltalio.student.view.customview.books;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.now.R;

public class BookShelfSectionView_ViewBinding implements Unbinder {
  public BookShelfSectionView target;

  @UiThread
  public BookShelfSectionView_ViewBinding(BookShelfSectionView target) {
    // Passing the target as source means its layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public BookShelfSectionView_ViewBinding(BookShelfSectionView target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing or has another type, naming the field in the
    // message.
    target.headingAppTextView = Utils.findRequiredViewAsType(source, R.id.tvSectionTitle, "field 'headingAppTextView'", AppTextView.class);
    // The list id comes from com.zaltalio.R while the other two use com.zaltalio.now.R, as in
    // the fields' annotations.
    target.rcvItemList = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.rcv_section_hr_item_list, "field 'rcvItemList'", RecyclerView.class);
    target.viewAllAppTextView = Utils.findRequiredViewAsType(source, R.id.mbtnViewAll, "field 'viewAllAppTextView'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfSectionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail the check above.
    this.target = null;

    // After this the section's setupView-era references remain, but these three view fields are
    // null, and setDataset or setHeadingText would throw.
    target.headingAppTextView = null;
    target.rcvItemList = null;
    target.viewAllAppTextView = null;
  }
}
