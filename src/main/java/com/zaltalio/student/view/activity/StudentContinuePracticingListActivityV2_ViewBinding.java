/*
 * Binds StudentContinuePracticingListActivityV2's title, grid and container fields and its close
 * button to views found under a source view, and undoes it in unbind. The one-argument constructor
 * uses the window's decor view as the source. In both directions the base binding runs first on
 * bind and last on unbind.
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

public class StudentContinuePracticingListActivityV2_ViewBinding extends BaseNetworkActivity_ViewBinding {
    public StudentContinuePracticingListActivityV2 target;

    /**
     * Kept so unbind can detach the close button's listener.
     */
    public View closeButtonView;

    @UiThread
    public StudentContinuePracticingListActivityV2_ViewBinding(StudentContinuePracticingListActivityV2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentContinuePracticingListActivityV2_ViewBinding(final StudentContinuePracticingListActivityV2 target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong type; the quoted string names
        // the field in that message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, com.zendesk.sdk.R.id.container, "field 'linearLayout'", LinearLayout.class);

        View closeButton = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'closeButtonClicked'");
        closeButtonView = closeButton;
        // The debouncing listener drops taps that arrive together before forwarding to
        // closeButtonClicked.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        StudentContinuePracticingListActivityV2 target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.recyclerView = null;
        target.linearLayout = null;

        closeButtonView.setOnClickListener(null);
        closeButtonView = null;

        // The base class clears its own bindings after this class's fields are released.
        super.unbind();
    }
}
