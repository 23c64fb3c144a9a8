/*
 * Binds the activity's title field and close button to views found under a root view, and undoes
 * both in unbind. The one-argument constructor uses the window's decor view as that root. The
 * title is written straight into the activity's field, so it has to be bound before setupViews
 * reads it.
 */
package com.zaltalio.student.hashliveplayer.comments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class HLPlayerViewAllCommentsActivity_ViewBinding implements Unbinder {

    public HLPlayerViewAllCommentsActivity target;

    public View closeButtonView;

    @UiThread
    public HLPlayerViewAllCommentsActivity_ViewBinding(HLPlayerViewAllCommentsActivity target) {
        // The decor view is the top of the window's view tree, so any view in the activity layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HLPlayerViewAllCommentsActivity_ViewBinding(final HLPlayerViewAllCommentsActivity target,
                                                       View source) {
        this.target = target;
        // findRequiredViewAsType throws if the view is missing or is not an AppTextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppTextView.class);
        View view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonClicked'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseButtonClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy keeps the activity reachable, so its title field can still be cleared after
        // this.target is set to null.
        HLPlayerViewAllCommentsActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
