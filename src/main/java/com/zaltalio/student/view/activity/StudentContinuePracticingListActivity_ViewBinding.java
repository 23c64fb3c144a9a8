/*
 * Binds StudentContinuePracticingListActivity's title text, list view and container layout to
 * views under a source view, and routes the close button to closeButtonClicked. Binding is undone
 * by unbind, which the base binding's own unbind follows.
 */
package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseNetworkActivity_ViewBinding;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentContinuePracticingListActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
    public StudentContinuePracticingListActivity target;

    /**
     * Holds the close button only so its listener can be removed later.
     */
    public View closeButtonView;

    @UiThread
    public StudentContinuePracticingListActivity_ViewBinding(StudentContinuePracticingListActivity target) {
        // With no source view given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentContinuePracticingListActivity_ViewBinding(final StudentContinuePracticingListActivity target, View source) {
        super(target, source);
        this.target = target;

        // The three lookups fail loudly if a view is absent or of another type, naming the field
        // in the error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, com.zendesk.sdk.R.id.container, "field 'linearLayout'", LinearLayout.class);

        View closeButton = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'closeButtonClicked'");
        closeButtonView = closeButton;
        // Taps pass through a debouncing listener, so repeated taps that arrive together call
        // closeButtonClicked once.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        StudentContinuePracticingListActivity target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.recyclerView = null;
        target.linearLayout = null;

        // Detaching the listener stops the button holding the anonymous listener, which still
        // references the activity.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;

        super.unbind();
    }
}
