/*
 * Connects the header title view and the header count view to
 * EvaluateHomeworkTestAdapter.EvaluateHeaderViewHolder, and nulls both on unbind. Each lookup
 * throws if its id is absent from the source view or the view is not an AppTextView.
 */
package com.zaltalio.student.view.adapter.evaluate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateHomeworkTestAdapter$EvaluateHeaderViewHolder_ViewBinding implements Unbinder {
    public EvaluateHomeworkTestAdapter.EvaluateHeaderViewHolder target;

    @UiThread
    public EvaluateHomeworkTestAdapter$EvaluateHeaderViewHolder_ViewBinding(EvaluateHomeworkTestAdapter.EvaluateHeaderViewHolder target, View source) {
        this.target = target;

        target.evaluateHeaderText = Utils.findRequiredViewAsType(source, R.id.evaluate_header_text, "field 'evaluateHeaderText'", AppTextView.class);
        target.evaluateHeaderCountText = Utils.findRequiredViewAsType(source, R.id.evaluate_header_count_text, "field 'evaluateHeaderCountText'", AppTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateHomeworkTestAdapter.EvaluateHeaderViewHolder target = this.target;
        // The target is nulled before the fields are cleared, so unbind is single-use and a repeat
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.evaluateHeaderText = null;
        target.evaluateHeaderCountText = null;
    }
}
