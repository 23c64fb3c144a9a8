/*
 * Binds AssessTestGroupsFragment to its layout by finding the list and the empty view by id and
 * storing them in the fragment. unbind releases them again, so the fragment stops referring to the
 * views.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.assess;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaltalio.common.view.fragment.BaseNetworkFragment_ViewBinding;
import com.zaltalio.student.view.customview.emptycontentviews.EmptyContentViewWithBook;
import com.mukesh.R;

public class AssessTestGroupsFragment_ViewBinding extends BaseNetworkFragment_ViewBinding {
  public AssessTestGroupsFragment target;

  @UiThread
  public AssessTestGroupsFragment_ViewBinding(AssessTestGroupsFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed view makes this lookup throw at bind time, with the field name in
    // the message.
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.empty_view, "field 'emptyView'", EmptyContentViewWithBook.class);
  }

  @Override
  public void unbind() {
    AssessTestGroupsFragment target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentList = null;
    target.emptyView = null;

    // The parent's views are released after this subclass has nulled its own two fields.
    super.unbind();
  }
}
