/*
 * Extends the base network activity's bindings for StudentMyPacksBookComponentListActivity. It
 * sets the list and title fields and routes close-button clicks to onCloseButtonClicked. The click
 * goes through DebouncingOnClickListener, which drops rapid repeat taps. The close button view is
 * kept in view7f0a0188 so unbind can detach its listener. The base constructor runs first, so base
 * views are bound before these.
 */
package com.zaltalio.student.view.activity.mypacks;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.common.view.activity.BaseNetworkActivity_ViewBinding;
import com.zaltalio.common.view.customview.AppTextView;
import com.mukesh.R;

public class StudentMyPacksBookComponentListActivity_ViewBinding extends BaseNetworkActivity_ViewBinding {
    public StudentMyPacksBookComponentListActivity target;

    /**
     * Close button view, held only so unbind can remove its click listener.
     */
    public View view7f0a0188;

    @UiThread
    public StudentMyPacksBookComponentListActivity_ViewBinding(StudentMyPacksBookComponentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentMyPacksBookComponentListActivity_ViewBinding(StudentMyPacksBookComponentListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.contentList = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentList'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.title, "field 'title'", AppTextView.class);
        view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'onCloseButtonClicked'");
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
        StudentMyPacksBookComponentListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contentList = null;
        target.title = null;
        // Detaches the listener so the view stops calling into the released activity. super.unbind
        // then releases the base bindings last.
        view7f0a0188.setOnClickListener(null);
        this.view7f0a0188 = null;
        super.unbind();
    }
}
