/*
 * Binds only the close button of StudentMyPacksComponentListActivity, on top of the base network
 * activity's bindings. No fields of that activity are set here. Clicks are debounced and call
 * onCloseButtonClicked. unbind removes the listener, releases the base bindings, and throws if
 * called a second time.
 */
package com.zaltalio.student.view.activity.mypacks;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.common.view.activity.BaseNetworkActivity_ViewBinding;
import com.zaltalio.now.R;

public final class StudentMyPacksComponentListActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
    public StudentMyPacksComponentListActivity target;

    /**
     * Kept so unbind can detach the click listener from the close button.
     */
    public View view7f0a0188;

    @UiThread
    public StudentMyPacksComponentListActivity_ViewBinding(StudentMyPacksComponentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentMyPacksComponentListActivity_ViewBinding(StudentMyPacksComponentListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonClicked'");
        view7f0a0188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        StudentMyPacksComponentListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        view7f0a0188.setOnClickListener(null);
        view7f0a0188 = null;

        // The base bindings are released after this class's own listener is cleared.
        super.unbind();
    }
}
