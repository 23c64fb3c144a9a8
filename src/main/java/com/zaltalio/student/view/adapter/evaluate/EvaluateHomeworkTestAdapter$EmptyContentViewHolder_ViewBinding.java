/*
 * Connects the single text view of an empty-state row to
 * EvaluateHomeworkTestAdapter.EmptyContentViewHolder, and clears it on unbind. The lookup throws
 * if the id is missing or the view has the wrong type. unbind can run only once, because it nulls
 * its target first.
 */
package com.zaltalio.student.view.adapter.evaluate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EvaluateHomeworkTestAdapter$EmptyContentViewHolder_ViewBinding implements Unbinder {
    public EvaluateHomeworkTestAdapter.EmptyContentViewHolder target;

    @UiThread
    public EvaluateHomeworkTestAdapter$EmptyContentViewHolder_ViewBinding(EvaluateHomeworkTestAdapter.EmptyContentViewHolder target, View source) {
        this.target = target;

        target.emptyEvaluateItemText = Utils.findRequiredViewAsType(source, R.id.empty_evaluate_item_text, "field 'emptyEvaluateItemText'", AppTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateHomeworkTestAdapter.EmptyContentViewHolder target = this.target;
        // A second unbind call finds the target already cleared and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyEvaluateItemText = null;
    }
}
