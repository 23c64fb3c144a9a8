/*
 * Connects a bookmark row's view holder to its layout. The constructor requires a text view with
 * id time and stores it in the holder's time field. unbind may run once and clears that field.
 * ButterKnife.bind, called from the holder's constructor, runs this binding.
 */
package com.zaltalio.student.hashliveplayer.bookmarks;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class HLPlayerLiveBookMarkAdapter$HLPlayerBookMarkVH_ViewBinding implements Unbinder {
    public HLPlayerLiveBookMarkAdapter.HLPlayerBookMarkVH target;

    @UiThread
    public HLPlayerLiveBookMarkAdapter$HLPlayerBookMarkVH_ViewBinding(HLPlayerLiveBookMarkAdapter.HLPlayerBookMarkVH target, View source) {
        this.target = target;

        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HLPlayerLiveBookMarkAdapter.HLPlayerBookMarkVH target = this.target;
        // A second unbind throws here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
    }
}
