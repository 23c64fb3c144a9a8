/*
 * Binds and unbinds the three views that BaseMyPacksFragment declares with @BindView, on top of
 * what its base binding handles. The constructor looks each view up by id in the source view and
 * casts it to the field's type. unbind sets those fields back to null and then lets the base
 * binding clear its own.
 */
package com.zaltalio.student.view.fragment.mypacks;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zaltalio.common.view.fragment.BaseNetworkFragment_ViewBinding;
import com.zaltalio.student.view.customview.emptycontentviews.EmptyContentViewWithBook;
import com.mukesh.R;

public class BaseMyPacksFragment_ViewBinding extends BaseNetworkFragment_ViewBinding {
  public BaseMyPacksFragment target;

  @UiThread
  public BaseMyPacksFragment_ViewBinding(final BaseMyPacksFragment target, View source) {
    super(target, source);

    this.target = target;

    target.contentList = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyMySubsView = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.empty_subs_view, "field 'emptyMySubsView'", EmptyContentViewWithBook.class);
  }

  @Override
  public void unbind() {
    BaseMyPacksFragment target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentList = null;
    target.swipeRefreshLayout = null;
    target.emptyMySubsView = null;

    super.unbind();
  }
}
