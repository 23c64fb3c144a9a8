package mobilepay.lib;

/**
 * Marks an action whose run does not count against the payment's time limit because it waits for
 * the user (ActionRunner pauses the Throttle while it runs).
 */
public interface GuardedAction {
}
