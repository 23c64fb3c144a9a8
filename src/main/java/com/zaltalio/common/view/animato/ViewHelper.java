/*
 * Puts a view back to a neutral state so the next animation starts clean: identity alpha, scale,
 * translation and rotation, a centered pivot, and no interpolator or start delay on its property
 * animator.
 */
package com.zaltalio.common.view.animato;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewHelper {

    public static void clear(final View view) {
        ViewCompat.setAlpha(view,1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
        // The pivot uses integer halves of the measured size, so a view 101 px tall gets pivot 50.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }

}
