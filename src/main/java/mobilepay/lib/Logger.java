package mobilepay.lib;

/**
 * Receives the payment library's log lines.
 */
public interface Logger {
    void log(LogLevel level, String message, Throwable error);
}
