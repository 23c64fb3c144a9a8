/*
 * Shows a full-screen translucent dialog with a message and a Lottie animation, and hands taps to
 * a listener. construct() puts the message in the arguments and the listener in a field. onCreate
 * sets the style, and onCreateView fills in the message and starts the animation. A tap on the
 * root either goes to the listener or, when there is none, dismisses the dialog.
 */
package com.zaltalio.student.view.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

/**
 * Full-screen "you have joined the course" message with an animation. A tap anywhere hands the
 * dialog to the listener, which decides where to go next.
 */
public class CourseEnrollmentSuccessFragment extends DialogFragment {

    public static final String TAG = "CourseEnrollmentSuccessFragment";
    public static final String ARGS_MESSAGE = "ARGS_MESSAGE";

    public interface OnScreenTapListener {
        void onScreenTapped(DialogFragment dialog);
    }

    @BindView(R.id.animation_view)
    public LottieAnimationView lottieAnimationView;
    @BindView(R.id.message)
    public AppTextView messageAppTextView;
    @BindView(R.id.root)
    public RelativeLayout relativeLayout;

    public OnScreenTapListener onScreenTapListener;

    /**
     * Use this rather than the bare constructor: the message travels in the arguments bundle,
     * while the listener is held only in the field.
     */
    public static CourseEnrollmentSuccessFragment construct(String message, OnScreenTapListener listener) {
        CourseEnrollmentSuccessFragment fragment = new CourseEnrollmentSuccessFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_MESSAGE, message);
        fragment.setArguments(args);
        fragment.onScreenTapListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so that the no-title
        // translucent theme applies to it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_course_enrollment_success_fragment, container, false);
        ButterKnife.bind(this, view);
        // With no arguments, as after the bare constructor, the message view keeps the text from
        // its layout.
        if (getArguments() != null) {
            messageAppTextView.setText(getArguments().getString(ARGS_MESSAGE));
        }
        lottieAnimationView.playAnimation();
        return view;
    }

    @OnClick(R.id.root)
    public void onScreenTapped() {
        if (onScreenTapListener != null) {
            onScreenTapListener.onScreenTapped(this);
        } else {
            // Without a listener the tap still closes the dialog; with one, closing is left to the
            // listener.
            dismiss();
        }
    }
}
