/*
 * Connects AssessTestFragment to its layout by finding the list and the empty view by id and
 * assigning them to the fragment's public fields. unbind clears those fields so the fragment stops
 * referring to the views.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.assess;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaltalio.common.view.fragment.BaseNetworkFragment_ViewBinding;
import com.zaltalio.student.view.customview.emptycontentviews.EmptyContentViewWithBook;
import com.mukesh.R;

public class AssessTestFragment_ViewBinding extends BaseNetworkFragment_ViewBinding {
  public AssessTestFragment target;

  @UiThread
  public AssessTestFragment_ViewBinding(AssessTestFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change that drops these views fails at bind time.
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.empty_view, "field 'emptyView'", EmptyContentViewWithBook.class);
  }

  @Override
  public void unbind() {
    AssessTestFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentList = null;
    target.emptyView = null;

    // The parent's bindings are released only after this class's own fields are nulled.
    super.unbind();
  }
}
