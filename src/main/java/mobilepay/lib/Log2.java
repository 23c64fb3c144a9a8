/*
 * Each static call forwards one level and one message to whatever Logger2 Log3.logger holds at the
 * time of the call, so replacing that field redirects all of them; the several names per level are
 * aliases. Filtering is left to the logger: Logger2 drops anything less severe than Log3.level,
 * which starts at WARN, so debug and info lines are dropped by default.
 */
package mobilepay.lib;

/**
 * Static log calls of the payment library, written through Log3.logger.
 */
public final class Log2 {

    private Log2() {
    }

    public static void debug(String message) {
        Log3.logger.log(LogLevel.DEBUG, message, null);
    }

    public static void debugError(String message, Throwable error) {
        Log3.logger.log(LogLevel.DEBUG, message, error);
    }

    public static void info(String message) {
        Log3.logger.log(LogLevel.INFO, message, null);
    }

    public static void logInfo(String message) {
        info(message);
    }

    public static void log(String message) {
        info(message);
    }

    public static void warn(String message) {
        Log3.logger.log(LogLevel.WARN, message, null);
    }

    public static void logWarn(String message) {
        warn(message);
    }

    public static void warnError(String message, Throwable error) {
        Log3.logger.log(LogLevel.WARN, message, error);
    }

    public static void logWarn(String message, Throwable error) {
        warnError(message, error);
    }

    public static void error(String message) {
        Log3.logger.log(LogLevel.ERROR, message, null);
    }

    public static void error(Throwable error) {
        // The exception's own message becomes the log message, and the throwable is passed along
        // for its stack trace.
        Log3.logger.log(LogLevel.ERROR, error.getMessage(), error);
    }

    public static void logError(String message, Throwable error) {
        Log3.logger.log(LogLevel.ERROR, message, error);
    }

    public static void exception(Throwable error) {
        error(error);
    }

    public static void logException(Throwable error) {
        error(error);
    }
}
