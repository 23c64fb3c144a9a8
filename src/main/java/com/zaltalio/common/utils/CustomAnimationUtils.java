/*
 * Static helpers that start view animations: a background colour fade, sliding in and out from the
 * bottom, a staggered entry for list rows and an endless blink. The slide and list animations are
 * loaded from the app's anim resources on each call.
 */
package com.zaltalio.common.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.zaltalio.R;

public class CustomAnimationUtils {


    public static void setColorTransitionAnimation(final View view, int colorFrom, int colorTo, int duration) {

        // ArgbEvaluator blends each colour channel separately, so the fade passes through real
        // colours instead of interpolating the packed int.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimator.setDuration(duration);

        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setBackgroundColor((Integer) animator.getAnimatedValue());
            }

        });
        colorAnimator.start();
    }

    public static void slideUp(View view, Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
        view.startAnimation(animation);
        // The view is made visible right away so that it shows while it slides in.
        view.setVisibility(View.VISIBLE);
    }

    public static void slideDown(View view, Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.bottom_down);

        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only at the end so it stays on screen while it slides out.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        animation.setAnimationListener(animationListener);
        view.startAnimation(animation);
    }

    public static void animateListViewFromBottom(Context context, View view, int position, int speed) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
        // The delay grows with the row index: position 3 at speed 50 starts after 150 ms.
        animation.setStartOffset(position * speed);
        view.startAnimation(animation);
    }

    public static void startInfiniteBlinkEffect(int durationMilli, View view) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(durationMilli);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        // REVERSE fades the view back in after each fade out, so one full blink takes twice
        // durationMilli.
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public static void stopInfiniteBlinkEffect(View view) {
        try {
            // This cancels whatever animation the view runs, not only the blink; any exception is
            // ignored.
            view.clearAnimation();
        } catch (Exception ex) {

        }
    }

    public interface ListViewAnimationInterface {
        boolean getIsAnimated();

        void setIsAnimated(boolean shouldAnimate);
    }

}
