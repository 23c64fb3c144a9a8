package mobilepay.lib;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import mobilepay.lib.model.Action2;
import mobilepay.lib.model.Callbacks;
import mobilepay.lib.model.PaymentMessage;
import mobilepay.lib.model.Service2;

/**
 * An event element of a status reply: its actions wait until an event of the type ("mt" for an
 * incoming SMS) whose text contains the pattern arrives. Run directly, it runs its actions in
 * order.
 */
public final class EventRule implements Action2 {
    private final String type;
    private final String pattern;
    private final List<Action2> actions = new ArrayList<Action2>();

    public EventRule(String type, String pattern) {
        this.type = type;
        this.pattern = pattern;
    }

    /**
     * Restores a rule written by toBundle().
     */
    public EventRule(Context context, Service2 service, Bundle bundle) {
        this(bundle.getString("com.fortumo.android.bundle.EVENT_TYPE"), bundle.getString("com.fortumo.android.bundle.PATTERN"));
        int count = bundle.getInt("com.fortumo.android.bundle.ACTION_COUNT");
        for (int i = 0; i < count; i++) {
            Action2 action = DeviceInfo.createAction(context, service, bundle.getBundle("com.fortumo.android.bundle.ACTION" + i));
            if (action != null) {
                actions.add(action);
            }
        }
    }

    public void addAction(Action2 action) {
        actions.add(action);
    }

    public int getActionCount() {
        return actions.size();
    }

    public Action2 getAction(int index) {
        return actions.get(index);
    }

    @Override
    public String getType() {
        return type;
    }

    public String getKeyword() {
        return pattern;
    }

    public String getTrigger() {
        return pattern;
    }

    @Override
    public String getName() {
        return "event " + type;
    }

    /**
     * A param given to the rule goes to each of its actions.
     */
    @Override
    public void addParam(Param param) {
        for (Action2 action : actions) {
            action.addParam(param);
        }
    }

    @Override
    public void execute(Service2 service, PaymentMessage payment, Callbacks.Listener listener) throws ApiException {
        for (Action2 action : actions) {
            action.execute(service, payment, listener);
        }
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("com.fortumo.android.bundle.TYPE", "event");
        bundle.putString("com.fortumo.android.bundle.EVENT_TYPE", type);
        bundle.putString("com.fortumo.android.bundle.PATTERN", pattern);
        bundle.putInt("com.fortumo.android.bundle.ACTION_COUNT", actions.size());
        for (int i = 0; i < actions.size(); i++) {
            bundle.putBundle("com.fortumo.android.bundle.ACTION" + i, actions.get(i).toBundle());
        }
        return bundle;
    }
}
