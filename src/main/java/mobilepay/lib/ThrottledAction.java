package mobilepay.lib;

/**
 * Marks an action that may take long and so runs with the payment's Throttle paused.
 */
public interface ThrottledAction {
}
