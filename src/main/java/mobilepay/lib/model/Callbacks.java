package mobilepay.lib.model;

import android.content.Context;

import java.util.Map;

import mobilepay.lib.ActionDialogBuilder;
import mobilepay.lib.DatabaseHelper;

/**
 * A payment processor as MpService drives it: SMS (ConfirmationReceiver) or operator billing
 * (ActionRunner).
 */
public interface Callbacks {

    void setListener(Listener listener);

    void init(Context applicationContext, DatabaseHelper database);

    void setService(Service2 service);

    void shutdown();

    void process(PaymentMessage payment, Map contextData);

    /**
     * A value the user entered for the billing actions; SMS payments take none.
     */
    default void putParam(String name, String value) {
    }

    /**
     * An event reported by the processor's platform side; ignored unless a processor needs it.
     */
    default void onEvent(String event, String description) {
    }

    /**
     * Hears the outcome of a payment.
     */
    interface Listener {
        void onPurchaseResult(PaymentMessage payment);

        void onActionDialogReady(ActionDialogBuilder builder);

        default void onPaymentFinished(PaymentMessage payment) {
            onPurchaseResult(payment);
        }

        default void onFailure(PaymentMessage payment) {
            onPurchaseResult(payment);
        }
    }
}
