/*
 * A DialogFragment showing a layout with an image and one positive button. A source string from
 * the arguments picks the image, and user actions go to a static AppRatingDialogListener.
 * getInstance(source) stores the source, and onCreateDialog and onCreateView each read it, falling
 * back to DASHBOARD. A button tap calls onRatingButtonClick, and a cancel, including a tap
 * outside, calls onCancel. The listener must be set with setAppRatingDialogListener, and any
 * instance's onDestroy clears it.
 */
package com.zaltalio.student.view.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;

public class AppRatingDialog extends DialogFragment {

    public static final String TAG = "AppRatingDialog";
    public static final String ARG_SOURCE = "ARG_SOURCE";

    /**
     * Recognised source values; only CHAT_SUMMARY and PRACTICE change the image.
     */
    public interface DIALOG_SOURCE{
        String DASHBOARD = "DASHBOARD";
        String CHAT_SUMMARY = "CHAT_SUMMARY";
        String PRACTICE = "PRACTICE";
    }

    /**
     * This field is static, so setting the listener on one instance sets it for all. onDestroy
     * here clears it.
     */
    public static AppRatingDialogListener mAppRatingDialogListener;
    /**
     * Stays DASHBOARD when there are no arguments, as with getInstance(). getString with a default
     * also returns DASHBOARD for getInstance(null).
     */
    public String mSource = DIALOG_SOURCE.DASHBOARD;

    public static AppRatingDialog getInstance() {
        return new AppRatingDialog();
    }

    public static AppRatingDialog getInstance(String source) {
        AppRatingDialog appRatingDialog = new AppRatingDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SOURCE, source);
        appRatingDialog.setArguments(bundle);
        return appRatingDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null){
            mSource = getArguments().getString(ARG_SOURCE, DIALOG_SOURCE.DASHBOARD);
        }

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.layout_apprate_dialog, null);
        setClickListener(view);
        dialog.setContentView(R.layout.layout_apprate_dialog);
        // Outside taps cancel the dialog, which reaches onCancel below.
        dialog.setCanceledOnTouchOutside(true);
        ImageView imageView = view.findViewById(R.id.ivRateImage);
        if (mSource.equals(DIALOG_SOURCE.CHAT_SUMMARY)) {
            imageView.setImageResource(R.drawable.img_rateus_chat_summary);
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_apprate_dialog, container, false);
        if (getArguments() != null){
            mSource = getArguments().getString(ARG_SOURCE, DIALOG_SOURCE.DASHBOARD);
        }
        setClickListener(view);
        ImageView imageView = view.findViewById(R.id.ivRateImage);
        // Any other source, including DASHBOARD or an unknown string, keeps the layout's own
        // image.
        if (mSource.equals(DIALOG_SOURCE.CHAT_SUMMARY)) {
            imageView.setImageResource(R.drawable.img_rateus_chat_summary);
        } else if (mSource.equals(DIALOG_SOURCE.PRACTICE)) {
            imageView.setImageResource(R.drawable.img_rateus_practice);
        }
        // getDialog() is set here because, when showing as a dialog, DialogFragment creates the
        // dialog in onCreateDialog before calling onCreateView.
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    private void setClickListener(View view) {
        AppButton appButton = view.findViewById(R.id.positiveBtn);
        appButton.setOnClickListener(view1 -> {
            // The static field is read at click time, so whichever listener is current then gets
            // the call.
            if (mAppRatingDialogListener != null) {
                mAppRatingDialogListener.onRatingButtonClick(getDialog());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including a recreation for a configuration change. After that,
        // taps and cancels are ignored until a listener is set again.
        mAppRatingDialogListener = null;
    }

    public void setAppRatingDialogListener(AppRatingDialogListener appRatingDialogListener) {
        mAppRatingDialogListener = appRatingDialogListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Any exception from the listener's onCancel is printed and swallowed, after
        // super.onCancel has already run.
        try {
            if (mAppRatingDialogListener != null) {
                mAppRatingDialogListener.onCancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface AppRatingDialogListener {
        void onRatingButtonClick(Dialog dialog);

        void onCancel();
    }
}
