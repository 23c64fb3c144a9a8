// Stand-in for the OtpView library (com.mukesh), which no registry serves.
package com.mukesh;

/**
 * Told once every digit of an {@link OtpView} has been entered.
 */
public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
