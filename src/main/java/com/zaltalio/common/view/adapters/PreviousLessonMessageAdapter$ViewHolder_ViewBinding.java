/*
 * Copies views out of an inflated previous-lesson chat row into the fields of
 * PreviousLessonMessageAdapter.ViewHolder, and clears them again. The constructor resolves each
 * view by id from the row's root view and stores it on the holder. unbind() nulls the same five
 * fields. The target reference is shared state between the two calls: binding sets it, unbinding
 * consumes it once.
 */
package com.zaltalio.common.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.audioview.HlAudioView;

public class PreviousLessonMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PreviousLessonMessageAdapter.ViewHolder target;

    /**
     * Each lookup fails with an exception naming the field if the id is missing from the layout or
     * the view has a different class, so the layout must contain all five views.
     */
    @UiThread
    public PreviousLessonMessageAdapter$ViewHolder_ViewBinding(PreviousLessonMessageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.wrapLayout, "field 'wrapLayout'", LinearLayout.class);
        target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", AppTextView.class);
        target.imageMessage = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'imageMessage'", ImageView.class);
        target.recipientStatusImage = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'recipientStatusImage'", ImageView.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", HlAudioView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviousLessonMessageAdapter.ViewHolder target = this.target;
        // The target is cleared before the fields so a second unbind() hits this check and throws
        // instead of silently nulling a holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wrapLayout = null;
        target.textMessage = null;
        target.imageMessage = null;
        target.recipientStatusImage = null;
        target.audioView = null;
    }
}
