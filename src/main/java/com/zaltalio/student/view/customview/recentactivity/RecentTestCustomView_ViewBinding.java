/*
 * Fills the seven annotated fields of a RecentTestCustomView, including the info-form
 * LinearLayout, from ids in a source view, and nulls them in unbind. The single-argument
 * constructor treats the view itself as the source. Every lookup is required and type-checked, and
 * an instance can be unbound only once.
 */
package com.zaltalio.student.view.customview.recentactivity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

public class RecentTestCustomView_ViewBinding implements Unbinder {
    public RecentTestCustomView target;

    @UiThread
    public RecentTestCustomView_ViewBinding(RecentTestCustomView target) {
        this(target, target);
    }

    @UiThread
    public RecentTestCustomView_ViewBinding(RecentTestCustomView target, View source) {
        this.target = target;

        // A missing id or a mismatched view type throws here, with the quoted field name in the
        // message.
        target.cardHeadingTextView = Utils.findRequiredViewAsType(source, R.id.card_heading, "field 'cardHeadingTextView'", AppTextView.class);
        target.testNameTextView = Utils.findRequiredViewAsType(source, R.id.test_name, "field 'testNameTextView'", AppTextView.class);
        target.overallRankTextView = Utils.findRequiredViewAsType(source, R.id.overall_rank, "field 'overallRankTextView'", AppTextView.class);
        target.overallMarksTextView = Utils.findRequiredViewAsType(source, R.id.overall_marks, "field 'overallMarksTextView'", AppTextView.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", AppButton.class);
        // The info form is bound as a LinearLayout, so the layout must declare this id with that
        // type.
        target.testInfoFormLayout = Utils.findRequiredViewAsType(source, R.id.test_info_form, "field 'testInfoFormLayout'", LinearLayout.class);
        target.testStatusMessageTextView = Utils.findRequiredViewAsType(source, R.id.test_status_message, "field 'testStatusMessageTextView'", AppTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentTestCustomView target = this.target;
        // Calling unbind twice fails here because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first leaves the binding with no reference to the view once the
        // fields are nulled.
        this.target = null;

        target.cardHeadingTextView = null;
        target.testNameTextView = null;
        target.overallRankTextView = null;
        target.overallMarksTextView = null;
        target.actionButton = null;
        target.testInfoFormLayout = null;
        target.testStatusMessageTextView = null;
    }
}
