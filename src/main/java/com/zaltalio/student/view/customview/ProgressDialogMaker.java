/*
 * DialogFragment showing a progress layout with a message and an image that keeps fading out and
 * back in. onCreateView inflates and binds the layout, takes the message and cancellable flag from
 * static getters on AppProgressDialog, and starts the animation; onDestroyView stops it. The loop
 * works by restarting the AnimatorSet from its own end listener, so it runs until that listener is
 * removed.
 */
package com.zaltalio.student.view.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class ProgressDialogMaker extends DialogFragment {

    @BindView(R.id.fill)
    public ImageView mFilledImage;
    @BindView(R.id.text)
    public AppTextView mText;

    private AnimatorSet mAnimationSet;

    /**
     * Builds a two-second cycle: alpha 1 to 0 over 1000 ms, then 0 to 1 over 1000 ms, since
     * play(...).after(...) orders the fade-in after the fade-out.
     */
    private void animateFilledImage() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mFilledImage,"alpha", 1f, 0f);
        objectAnimator.setDuration(1000);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mFilledImage,"alpha", 0f, 1f);
        objectAnimator1.setDuration(1000);
        mAnimationSet = new AnimatorSet();
        mAnimationSet.play(objectAnimator1).after(objectAnimator);
        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarting from the end callback makes the cycle repeat with no fixed count.
                mAnimationSet.start();
            }
        });
        mAnimationSet.start();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The no-title feature must be requested before the dialog's content is set, which is why
        // this comes first.
        if(getDialog()!=null && getDialog().getWindow()!=null){
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = inflater.inflate(R.layout.layout_progress_dialog, null);
        // Binding must come before the setText and animation calls that use mText and
        // mFilledImage.
        ButterKnife.bind(this,view);

        mText.setText(AppProgressDialog.getMsg());

        // Read on each view creation, so it follows AppProgressDialog's setting at that moment.
        setCancelable(AppProgressDialog.getCancellable());

        animateFilledImage();

        builder.setView(R.layout.layout_progress_dialog);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before cancel because cancel also ends the set and would fire
        // onAnimationEnd, which would start it again.
        if (mAnimationSet != null) {
            mAnimationSet.removeAllListeners();
            mAnimationSet.cancel();
            mAnimationSet = null;
        }
        super.onDestroyView();
    }
}
