/*
 * Fills the five annotated fields of a RecentPracticeCustomView by looking up their ids in a
 * source view, and clears them again in unbind. The single-argument constructor uses the view
 * itself as the source, which matches the layout being inflated into it. Each binding instance can
 * be unbound only once.
 */
package com.zaltalio.student.view.customview.recentactivity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

public class RecentPracticeCustomView_ViewBinding implements Unbinder {
    public RecentPracticeCustomView target;

    @UiThread
    public RecentPracticeCustomView_ViewBinding(RecentPracticeCustomView target) {
        this(target, target);
    }

    @UiThread
    public RecentPracticeCustomView_ViewBinding(RecentPracticeCustomView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name appears in that error.
        target.cardHeadingTextView = Utils.findRequiredViewAsType(source, R.id.card_heading, "field 'cardHeadingTextView'", AppTextView.class);
        target.qpNameTextView = Utils.findRequiredViewAsType(source, R.id.qp_name, "field 'qpNameTextView'", AppTextView.class);
        target.questionsAttempted = Utils.findRequiredViewAsType(source, R.id.question_attempted, "field 'questionsAttempted'", AppTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", AppButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentPracticeCustomView target = this.target;
        // A second unbind on the same instance fails here instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are cleared, so after this call the
        // binding holds no view references.
        this.target = null;

        target.cardHeadingTextView = null;
        target.qpNameTextView = null;
        target.questionsAttempted = null;
        target.progressBar = null;
        target.actionButton = null;
    }
}
