/*
 * Item animator for a RecyclerView that makes added items rise into place from one item-height
 * below while fading in, and makes removed items sink by their height while fading out. The base
 * class calls preAnimateAddImpl to set the start state, then animateAddImpl to run it. Duration,
 * delay and listener come from the base class.
 */
package com.zaltalio.common.view.animato;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SlideInUpAnimator extends BaseItemAnimator {

    public SlideInUpAnimator() {
    }

    /**
     * Stored in the base-class field that both the add and remove animations read.
     */
    public SlideInUpAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
        // An item that has not been laid out has height 0, so it only fades in without sliding.
        ViewCompat.setTranslationY(holder.itemView, holder.itemView.getHeight());
        ViewCompat.setAlpha(holder.itemView, 0);
    }

    @Override
    public void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationY(0)
                .alpha(1)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setListener(new BaseItemAnimator.DefaultAddVpaListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();

    }

    @Override
    public void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationY(holder.itemView.getHeight())
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setInterpolator(mInterpolator)
                .setListener(new BaseItemAnimator.DefaultRemoveVpaListener(holder))
                .setStartDelay(getRemoveDelay(holder))
                .start();
    }



}
