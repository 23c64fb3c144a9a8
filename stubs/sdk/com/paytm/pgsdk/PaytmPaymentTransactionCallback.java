// Stand-in for the Paytm payment gateway SDK (billing, not served): every transaction ends unpaid.
package com.paytm.pgsdk;

import android.os.Bundle;

/**
 * Told how a payment transaction ended.
 */
public interface PaytmPaymentTransactionCallback {
    void onTransactionSuccess(Bundle response);

    void onTransactionFailure(String message, Bundle response);

    void networkNotAvailable();

    void clientAuthenticationFailed(String message);

    void someUIErrorOccurred(String message);

    void onErrorLoadingWebPage(int errorCode, String description, String failingUrl);

    void onBackPressedCancelTransaction();
}
