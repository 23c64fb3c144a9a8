package mobilepay.lib;

/**
 * Log levels of the payment library, from the most to the least severe.
 */
public enum LogLevel {
    ERROR, WARN, INFO, DEBUG
}
