package mp;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import mobilepay.lib.ActionDialogBuilder;
import mobilepay.lib.DatabaseHelper;
import mobilepay.lib.DeviceInfo;
import mobilepay.lib.model.ActionRunner;
import mobilepay.lib.model.Callbacks;
import mobilepay.lib.model.ConfirmationReceiver;
import mobilepay.lib.model.PaymentMessage;
import mobilepay.lib.model.Service2;

/**
 * Runs the payments of the payment screen. MpActivity binds to it and starts it with the fetched
 * service (extra com.fortumo.android.extra.SERVICE); the service's mode picks the processor: SMS
 * to a shortcode (mode 0) or the operator's billing actions. Results go to the bound listener.
 */
public final class MpService extends Service implements Callbacks.Listener {
    private final LocalBinder binder = new LocalBinder(this);
    final Map<String, String> extras = new HashMap<String, String>();
    Callbacks.Listener listener;
    Callbacks processor;
    Service2 service;

    /**
     * Hands the bound activity this service.
     */
    public static final class LocalBinder extends Binder {
        public final MpService this$0;

        LocalBinder(MpService service) {
            this$0 = service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent == null ? null : intent.getBundleExtra("com.fortumo.android.extra.SERVICE");
        if (bundle != null) {
            setService(new Service2(this, bundle));
        }
        return START_NOT_STICKY;
    }

    synchronized void setService(Service2 newService) {
        shutdownProcessor();
        service = newService;
        processor = newService.getMode() == 0 ? new ConfirmationReceiver() : new ActionRunner();
        processor.setListener(this);
        processor.init(getApplicationContext(), DatabaseHelper.getInstance(this));
        processor.setService(newService);
    }

    private void shutdownProcessor() {
        if (processor != null) {
            processor.shutdown();
            processor = null;
        }
    }

    /**
     * Values the caller gives for the payment, such as "msisdn" and "display_string".
     */
    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public void setListener(Callbacks.Listener listener) {
        this.listener = listener;
    }

    public Callbacks.Listener getListener() {
        return listener;
    }

    /**
     * True when this user already bought the non-consumable product: the stored purchase is then
     * reported to the listener as the result.
     */
    public boolean checkPurchased(String productName, String serviceId, String appSecret) {
        DatabaseHelper helper = DatabaseHelper.getInstance(this);
        PaymentMessage purchase;
        try {
            purchase = PaymentMessage.findConfirmedByProduct(helper.open(), serviceId, productName,
                    DeviceInfo.getUserId(this));
        } finally {
            helper.release();
        }
        if (purchase == null) {
            return false;
        }
        onPurchaseResult(purchase);
        return true;
    }

    /**
     * Starts paying for the purchase; without a service nothing can be paid and the purchase is
     * reported back unpaid.
     */
    public synchronized void submit(PaymentMessage purchase) {
        if (processor == null) {
            onPurchaseResult(purchase);
            return;
        }
        processor.process(purchase, new HashMap<String, String>(extras));
    }

    /**
     * The user leaves the processing screen: the payment's state so far is the result.
     */
    public void finishPurchase(PaymentMessage purchase) {
        onPurchaseResult(purchase);
    }

    /**
     * Values the user entered in an operator form, for the billing actions still to run.
     */
    public synchronized void sendParams(Map params) {
        if (processor == null) {
            return;
        }
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            processor.putParam(String.valueOf(key), value == null ? null : String.valueOf(value));
        }
    }

    @Override
    public void onPurchaseResult(PaymentMessage payment) {
        if (payment != null) {
            payment.broadcastChange(this);
        }
        Callbacks.Listener l = listener;
        if (l != null) {
            l.onPurchaseResult(payment);
        }
    }

    @Override
    public void onActionDialogReady(ActionDialogBuilder builder) {
        Callbacks.Listener l = listener;
        if (l != null) {
            l.onActionDialogReady(builder);
        }
    }

    @Override
    public synchronized void onDestroy() {
        shutdownProcessor();
        super.onDestroy();
    }
}
