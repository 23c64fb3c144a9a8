/*
 * Binds the report list, refresh layout and empty view into AssessReportFragment's fields on top
 * of the bindings its base class makes, and clears them again when unbound.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.assess;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zaltalio.common.view.fragment.BaseNetworkFragment_ViewBinding;
import com.zaltalio.student.view.customview.emptycontentviews.EmptyContentViewWithBook;
import com.mukesh.R;

public class AssessReportFragment_ViewBinding extends BaseNetworkFragment_ViewBinding {
    public AssessReportFragment target;

    @UiThread
    public AssessReportFragment_ViewBinding(AssessReportFragment target, View source) {
        // The base binding runs first, so the base fragment's views are bound before this class
        // binds its own.
        super(target, source);

        this.target = target;

        target.contentList = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // Each lookup is required; a missing view or a wrong type fails here with the quoted field
        // name.
        target.emptyView = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.empty_view, "field 'emptyView'", EmptyContentViewWithBook.class);
    }

    @Override
    public void unbind() {
        AssessReportFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentList = null;
        target.swipeRefreshLayout = null;
        target.emptyView = null;

        // This class's own fields are cleared first, and then the base class clears the bindings
        // it made.
        super.unbind();
    }
}
