/*
 * A DialogFragment that shows a title, description, image and one or two buttons, and forwards
 * button taps to a TwoButtonDialogListener. All of these come from an arguments bundle that the
 * construct overloads fill and populateViews reads. The overloads all funnel into the
 * nine-argument construct, which stores the listener both in a static field and on the instance.
 * Clicks call the static listener, and onDestroy compares the two to decide whether to clear it.
 * Instances need arguments from construct, because populateViews reads getArguments() without a
 * null check.
 */
package com.zaltalio.student.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class AppDialog extends DialogFragment {

    /**
     * Bundle keys written by construct and read back by populateViews.
     */
    public static final String ARGS_TITLE = "ARGS_TITLE";
    public static final String ARGS_DESCRIPTION = "ARGS_DESCRIPTION";
    public static final String ARGS_IS_DESCRIPTION_HTML = "ARGS_IS_DESCRIPTION_HTML";
    public static final String ARGS_LEFT_BUTTON_TEXT = "ARGS_LEFT_BUTTON_TEXT";
    public static final String ARGS_RIGHT_BUTTON_TEXT = "ARGS_RIGHT_BUTTON_TEXT";
    public static final String ARGS_IMAGE = "ARGS_IMAGE";
    public static final String ARGS_BUTTONS_COUNT = "ARGS_BUTTONS_COUNT";

    @BindView(R.id.tvDialogTitle)
    public AppTextView mDialogTitle;
    @BindView(R.id.tvDialogDescription)
    public AppTextView mDialogDescription;
    @BindView(R.id.btnDialogLeft)
    public MaterialButton mLeftButton;
    @BindView(R.id.btnDialogRight)
    public MaterialButton mRightButton;
    @BindView(R.id.ivDialogImage)
    public AppCompatImageView mImageView;

    /**
     * This field is static, so all instances share one listener. Each construct call replaces it,
     * and destroying the AppDialog that set it clears it, except across configuration changes.
     */
    public static TwoButtonDialogListener mTwoButtonDialogListener;

    /**
     * The listener this instance installed. It is not in the arguments, so a recreated instance
     * starts with null here until onCreateDialog copies the shared one.
     */
    private TwoButtonDialogListener mOwnListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // After a configuration change the new instance adopts the shared listener, which
        // onDestroy left in place, so its own later onDestroy can still match and clear it.
        if (mOwnListener == null) mOwnListener = mTwoButtonDialogListener;
        // Must come before any content is set on the dialog, or the window feature request fails.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this,
                View.inflate(getContext(), R.layout.layout_two_button_dialog, null)
        );
        populateViews();
        dialog.setContentView(R.layout.layout_two_button_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_two_button_dialog, container, false);
        // DialogFragment puts the view returned here into its dialog, so rebinding makes the
        // fields and click handlers refer to the views actually shown.
        ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    private void populateViews() {

        // TITLE
        if (getArguments().getString(ARGS_TITLE) != null) {
            mDialogTitle.setText(getArguments().getString(ARGS_TITLE));
        } else {
            mDialogTitle.setVisibility(View.GONE);
        }

        // DESCRIPTION
        boolean isDescriptionHtml = getArguments().getBoolean(ARGS_IS_DESCRIPTION_HTML, false);
        // A null description hides the text view; with the HTML flag the string goes to
        // setHTMLText instead of setText.
        if (getArguments().getString(ARGS_DESCRIPTION) != null) {
            if (isDescriptionHtml) {
                mDialogDescription.setHTMLText(getArguments().getString(ARGS_DESCRIPTION));
            } else {
                mDialogDescription.setText(getArguments().getString(ARGS_DESCRIPTION));
            }
        } else {
            mDialogDescription.setVisibility(View.GONE);
        }

        // LEFT BUTTON
        if (getArguments().getInt(ARGS_BUTTONS_COUNT) == 1) {
            hideLeftButton();
        } else if (getArguments().getString(ARGS_LEFT_BUTTON_TEXT) != null) {
            mLeftButton.setText(getArguments().getString(ARGS_LEFT_BUTTON_TEXT));
        }

        // RIGHT BUTTON
        if (getArguments().getString(ARGS_RIGHT_BUTTON_TEXT) != null) {
            mRightButton.setText(getArguments().getString(ARGS_RIGHT_BUTTON_TEXT));
        }

        // IMAGE
        if (getArguments().getInt(ARGS_IMAGE) != 0) {
            mImageView.setBackgroundResource(getArguments().getInt(ARGS_IMAGE));
        } else {
            mImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Plain-text, cancelable shorthand for the nine-argument construct.
     */
    public static AppDialog construct(
            int buttonsCount,
            String title,
            String description,
            String leftButtonText,
            String rightButtonText,
            @DrawableRes int image,
            TwoButtonDialogListener twoButtonDialogListener
    ) {
        return construct(
                buttonsCount,
                title,
                description,
                Boolean.FALSE,
                leftButtonText,
                rightButtonText,
                image,
                true,
                twoButtonDialogListener
        );
    }

    /**
     * Same as the short construct, but the description is rendered as HTML.
     */
    public static AppDialog constructHtml(
            int buttonsCount,
            String title,
            String description,
            String leftButtonText,
            String rightButtonText,
            @DrawableRes int image,
            TwoButtonDialogListener twoButtonDialogListener
    ) {
        return construct(
                buttonsCount,
                title,
                description,
                Boolean.TRUE,
                leftButtonText,
                rightButtonText,
                image,
                true,
                twoButtonDialogListener
        );
    }

    public static AppDialog construct(
            int buttonsCount,
            String title,
            String description,
            String leftButtonText,
            String rightButtonText,
            @DrawableRes int image,
            boolean isCancelableByTouchingOutside,
            TwoButtonDialogListener twoButtonDialogListener
    ) {
        return construct(
                buttonsCount,
                title,
                description,
                Boolean.FALSE,
                leftButtonText,
                rightButtonText,
                image,
                isCancelableByTouchingOutside,
                twoButtonDialogListener
        );
    }

    public static AppDialog construct(
            int buttonsCount,
            String title,
            String description,
            Boolean isDescriptionHtml,
            String leftButtonText,
            String rightButtonText,
            @DrawableRes int image,
            boolean isCancelableByTouchingOutside,
            TwoButtonDialogListener twoButtonDialogListener
    ) {
        AppDialog appDialog = new AppDialog();
        mTwoButtonDialogListener = twoButtonDialogListener;
        appDialog.mOwnListener = twoButtonDialogListener;
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_TITLE, title);
        bundle.putString(ARGS_DESCRIPTION, description);
        // Unboxes isDescriptionHtml, so a null Boolean throws NullPointerException here; the
        // overloads pass only TRUE or FALSE.
        bundle.putBoolean(ARGS_IS_DESCRIPTION_HTML, isDescriptionHtml);
        bundle.putString(ARGS_LEFT_BUTTON_TEXT, leftButtonText);
        bundle.putString(ARGS_RIGHT_BUTTON_TEXT, rightButtonText);
        bundle.putInt(ARGS_IMAGE, image);
        bundle.putInt(ARGS_BUTTONS_COUNT, buttonsCount);
        appDialog.setArguments(bundle);
        // setCancelable governs back-press as well as outside-touch cancelation, so false blocks
        // both.
        appDialog.setCancelable(isCancelableByTouchingOutside);
        return appDialog;
    }

    @OnClick(R.id.btnDialogLeft)
    public void leftButtonClick() {
        // Null-checked because onDestroy may already have cleared the shared
        // listener.
        if (mTwoButtonDialogListener != null) {
            mTwoButtonDialogListener.onDialogLeftButtonClick(getDialog());
        }
    }

    @OnClick(R.id.btnDialogRight)
    public void rightButtonClick() {
        // Like the left button, this reads the shared listener, so a later construct call
        // redirects this dialog's taps to the newer listener.
        if (mTwoButtonDialogListener != null) {
            mTwoButtonDialogListener.onDialogRightButtonClick(getDialog());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Example: dialog A installs LA, then construct for B installs LB. When A is destroyed the
        // shared field holds LB, not LA, so B's listener survives.
        if ((getActivity() == null || !getActivity().isChangingConfigurations())
                && mTwoButtonDialogListener == mOwnListener) {
            mTwoButtonDialogListener = null;
        }
    }

    private void hideLeftButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the right button stays where it
        // was.
        mLeftButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Both callbacks receive this fragment's Dialog from getDialog().
     */
    public interface TwoButtonDialogListener {
        void onDialogLeftButtonClick(Dialog dialog);

        void onDialogRightButtonClick(Dialog dialog);
    }
}
