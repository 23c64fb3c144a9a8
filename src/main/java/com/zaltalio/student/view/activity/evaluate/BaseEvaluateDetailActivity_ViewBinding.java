/*
 * Wires BaseEvaluateDetailActivity's annotated fields and click methods to views found under a
 * source view. The constructor looks up each required view by id and casts it to the field's type.
 * It also attaches debouncing click listeners that call onEvaluateActionButtonClicked and
 * onClosePageClicked. The two clicked views are kept in view7f0a0232 and view7f0a018e so unbind
 * can detach their listeners. unbind nulls the target's fields and may run only once.
 */
package com.zaltalio.student.view.activity.evaluate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.customview.evaluate.EvaluateItemCustomView;
import com.zaltalio.student.view.customview.evaluate.EvaluateMarkDistCustomView;
import com.zaltalio.student.view.customview.evaluate.EvaluateSubmissionCustomView;

public class BaseEvaluateDetailActivity_ViewBinding implements Unbinder {

    public BaseEvaluateDetailActivity target;

    public View view7f0a0232;

    public View view7f0a018e;

    @UiThread
    public BaseEvaluateDetailActivity_ViewBinding(BaseEvaluateDetailActivity target) {
        // Using the window's decor view as the source lets any view in the activity's content be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseEvaluateDetailActivity_ViewBinding(final BaseEvaluateDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field description when the id is absent from the
        // source or the view has a different type.
        target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.activity_evaluate_detail, "field 'backgroundLayout'", NestedScrollView.class);
        target.evaluateItemCustomView = Utils.findRequiredViewAsType(source, R.id.evaluate_item_custom_view, "field 'evaluateItemCustomView'", EvaluateItemCustomView.class);
        target.markDistCustomView = Utils.findRequiredViewAsType(source, R.id.mark_dist_customview, "field 'markDistCustomView'", EvaluateMarkDistCustomView.class);
        target.evaluateSubmissionCustomView = Utils.findRequiredViewAsType(source, R.id.user_submission_details, "field 'evaluateSubmissionCustomView'", EvaluateSubmissionCustomView.class);
        target.streakHTMLValueTextView = Utils.findRequiredViewAsType(source, R.id.streak_value, "field 'streakHTMLValueTextView'", AppTextView.class);
        // The action button is both a field and a click target, so it is looked up once, cast for
        // the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.evaluate_action_button, "field 'evaluateActionButton' and method 'onEvaluateActionButtonClicked'");
        target.evaluateActionButton = Utils.castView(view, R.id.evaluate_action_button, "field 'evaluateActionButton'", AppTextView.class);
        view7f0a0232 = view;
        // Rapid repeat taps are debounced, so a double tap does not post two status requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEvaluateActionButtonClicked();
            }
        });
        target.submittedCountTextView = Utils.findRequiredViewAsType(source, R.id.submitted_count, "field 'submittedCountTextView'", AppTextView.class);
        target.classSubmissionFormLayout = Utils.findRequiredViewAsType(source, R.id.class_submission_form, "field 'classSubmissionFormLayout'", LinearLayout.class);
        target.submittedUserListView = Utils.findRequiredViewAsType(source, R.id.submitted_user_list, "field 'submittedUserListView'", RecyclerView.class);
        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.detail_header_textview, "field 'headerTextView'", AppTextView.class);
        // close_page is bound only to a click method; no field holds it.
        view = Utils.findRequiredView(source, R.id.close_page, "method 'onClosePageClicked'");
        view7f0a018e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClosePageClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseEvaluateDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so they no longer point at the view hierarchy.
        target.backgroundLayout = null;
        target.evaluateItemCustomView = null;
        target.markDistCustomView = null;
        target.evaluateSubmissionCustomView = null;
        target.streakHTMLValueTextView = null;
        target.evaluateActionButton = null;
        target.submittedCountTextView = null;
        target.classSubmissionFormLayout = null;
        target.submittedUserListView = null;
        target.headerTextView = null;

        // Listeners are removed so the views stop holding references to the activity through the
        // click callbacks.
        view7f0a0232.setOnClickListener(null);
        view7f0a0232 = null;
        view7f0a018e.setOnClickListener(null);
        view7f0a018e = null;
    }
}
