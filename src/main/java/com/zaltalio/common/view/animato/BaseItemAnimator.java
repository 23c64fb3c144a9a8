package com.zaltalio.common.view.animato;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose add and remove animations come from the subclass. Removals run first, then
 * moves, then additions; changes are shown at once. Every view ends back in its rest state
 * (ViewHelper.clear).
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    public Interpolator mInterpolator = new LinearInterpolator();

    public final List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> mPendingMoves = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> mMoveAnimations = new ArrayList<>();

    public BaseItemAnimator() {
        // Changed items are rebound in place, with no change animation.
        setSupportsChangeAnimations(false);
    }

    public Interpolator getInterpolator() {
        return mInterpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * Puts a new item where its add animation starts.
     */
    public void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
    }

    /**
     * Starts the add animation; its listener must be a DefaultAddVpaListener.
     */
    public abstract void animateAddImpl(final RecyclerView.ViewHolder holder);

    /**
     * Starts the remove animation; its listener must be a DefaultRemoveVpaListener.
     */
    public abstract void animateRemoveImpl(final RecyclerView.ViewHolder holder);

    /**
     * Items are added one after another, a quarter of the add duration apart, in list order.
     */
    public long getAddDelay(final RecyclerView.ViewHolder holder) {
        return Math.abs(holder.getLayoutPosition() * getAddDuration() / 4);
    }

    public long getRemoveDelay(final RecyclerView.ViewHolder holder) {
        return Math.abs(holder.getLayoutPosition() * getRemoveDuration() / 4);
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAddImpl(holder);
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(final RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is laid out at its new place; it starts from the old one and slides over.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        mPendingMoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !mPendingRemovals.isEmpty();
        boolean moves = !mPendingMoves.isEmpty();
        boolean additions = !mPendingAdditions.isEmpty();
        if (!removals && !moves && !additions) {
            return;
        }
        for (RecyclerView.ViewHolder holder : mPendingRemovals) {
            mRemoveAnimations.add(holder);
            animateRemoveImpl(holder);
        }
        mPendingRemovals.clear();

        if (moves) {
            final List<RecyclerView.ViewHolder> movesNow = new ArrayList<>(mPendingMoves);
            mPendingMoves.clear();
            // Counted as running from now on, so isRunning stays true while they wait.
            mMoveAnimations.addAll(movesNow);
            Runnable mover = () -> {
                for (RecyclerView.ViewHolder holder : movesNow) {
                    if (mMoveAnimations.contains(holder)) {
                        animateMoveImpl(holder);
                    }
                }
            };
            if (removals) {
                ViewCompat.postOnAnimationDelayed(movesNow.get(0).itemView, mover, getRemoveDuration());
            } else {
                mover.run();
            }
        }

        if (additions) {
            final List<RecyclerView.ViewHolder> additionsNow = new ArrayList<>(mPendingAdditions);
            mPendingAdditions.clear();
            mAddAnimations.addAll(additionsNow);
            Runnable adder = () -> {
                for (RecyclerView.ViewHolder holder : additionsNow) {
                    if (mAddAnimations.contains(holder)) {
                        animateAddImpl(holder);
                    }
                }
            };
            long delay = (removals ? getRemoveDuration() : 0) + (moves ? getMoveDuration() : 0);
            if (delay > 0) {
                ViewCompat.postOnAnimationDelayed(additionsNow.get(0).itemView, adder, delay);
            } else {
                adder.run();
            }
        }
    }

    public void animateMoveImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationX(0)
                .translationY(0)
                .setDuration(getMoveDuration())
                .setInterpolator(null)
                .setStartDelay(0)
                .setListener(new VpaListenerAdapter() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchMoveStarting(holder);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        ViewCompat.animate(view).setListener(null);
                        dispatchMoveFinished(holder);
                        mMoveAnimations.remove(holder);
                        dispatchFinishedWhenDone();
                    }
                })
                .start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Cancelling a running animation lets its listener dispatch the end.
        ViewCompat.animate(view).cancel();
        // Still listed here only if it is waiting for its posted start.
        if (mMoveAnimations.remove(holder)) {
            view.setTranslationX(0);
            view.setTranslationY(0);
            dispatchMoveFinished(holder);
        }
        if (mAddAnimations.remove(holder)) {
            ViewHelper.clear(view);
            dispatchAddFinished(holder);
        }
        if (mPendingMoves.remove(holder)) {
            view.setTranslationX(0);
            view.setTranslationY(0);
            dispatchMoveFinished(holder);
        }
        if (mPendingRemovals.remove(holder)) {
            ViewHelper.clear(view);
            dispatchRemoveFinished(holder);
        }
        if (mPendingAdditions.remove(holder)) {
            ViewHelper.clear(view);
            dispatchAddFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingMoves)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingAdditions)) {
            endAnimation(holder);
        }
        cancelAll(mRemoveAnimations);
        cancelAll(mMoveAnimations);
        cancelAll(mAddAnimations);
        dispatchAnimationsFinished();
    }

    public void cancelAll(List<RecyclerView.ViewHolder> running) {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            // Also ends the ones still waiting for their posted start.
            endAnimation(holder);
        }
    }

    @Override
    public boolean isRunning() {
        return !mPendingAdditions.isEmpty() || !mPendingRemovals.isEmpty() || !mPendingMoves.isEmpty()
                || !mAddAnimations.isEmpty() || !mRemoveAnimations.isEmpty() || !mMoveAnimations.isEmpty();
    }

    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    public static class VpaListenerAdapter implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }

    public class DefaultAddVpaListener extends VpaListenerAdapter {

        public final RecyclerView.ViewHolder mViewHolder;

        public DefaultAddVpaListener(final RecyclerView.ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(mViewHolder);
        }

        @Override
        public void onAnimationCancel(View view) {
            ViewHelper.clear(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewHelper.clear(view);
            ViewCompat.animate(view).setListener(null);
            dispatchAddFinished(mViewHolder);
            mAddAnimations.remove(mViewHolder);
            dispatchFinishedWhenDone();
        }
    }

    public class DefaultRemoveVpaListener extends VpaListenerAdapter {

        public final RecyclerView.ViewHolder mViewHolder;

        public DefaultRemoveVpaListener(final RecyclerView.ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(mViewHolder);
        }

        @Override
        public void onAnimationCancel(View view) {
            ViewHelper.clear(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewHelper.clear(view);
            ViewCompat.animate(view).setListener(null);
            dispatchRemoveFinished(mViewHolder);
            mRemoveAnimations.remove(mViewHolder);
            dispatchFinishedWhenDone();
        }
    }
}
