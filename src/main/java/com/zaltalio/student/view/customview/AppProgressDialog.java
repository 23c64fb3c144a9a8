/*
 * Keeps at most one progress dialog per instance: showdialog dismisses any dialog this instance
 * holds, creates a new ProgressDialogMaker and shows it through the given FragmentManager under a
 * fixed tag, and hidedialog dismisses and forgets it. The message and cancellable flag are static,
 * so every instance shares the values from the latest showdialog call.
 */
package com.zaltalio.student.view.customview;

import androidx.fragment.app.FragmentManager;

public class AppProgressDialog {

    public ProgressDialogMaker mProgressDialogMaker = null;
    public static String mMessage;

    public static boolean mCancellable;

    public AppProgressDialog() {
    }


    public static String getMsg() {
        return mMessage;
    }


    public static boolean getCancellable() {
        return mCancellable;
    }

    public void hidedialog() {
        if (mProgressDialogMaker != null) {
            mProgressDialogMaker.dismiss();
            mProgressDialogMaker = null;
        }

    }


    public boolean isShowing() {
        // True only while a dialog is held and its fragment reports itself visible.
        return mProgressDialogMaker != null && mProgressDialogMaker.isVisible();
    }


    public void showdialog(FragmentManager fm, String msg, boolean cancellable) {

        AppProgressDialog.mMessage = msg;
        AppProgressDialog.mCancellable = cancellable;

        // Dismissing before creating a new one keeps a single dialog per instance.
        if (null != mProgressDialogMaker) {
            mProgressDialogMaker.dismiss();
            mProgressDialogMaker = null;
        }
        mProgressDialogMaker = new ProgressDialogMaker();
        // With a null FragmentManager the new dialog is held but never shown, so isShowing stays
        // false.
        if (fm != null) {
            mProgressDialogMaker.show(fm, "progress_dialog_fragment_tag");
        }
    }
}
