/*
 * Connects the footer's ProgressBar to EvaluateHomeworkTestAdapter.FooterViewHolder and clears it
 * on unbind. The lookup throws if the id is missing or the view is not a ProgressBar. unbind
 * throws when it is called a second time.
 */
package com.zaltalio.student.view.adapter.evaluate;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class EvaluateHomeworkTestAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    public EvaluateHomeworkTestAdapter.FooterViewHolder target;

    @UiThread
    public EvaluateHomeworkTestAdapter$FooterViewHolder_ViewBinding(EvaluateHomeworkTestAdapter.FooterViewHolder target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.footer_progress, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateHomeworkTestAdapter.FooterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
    }
}
