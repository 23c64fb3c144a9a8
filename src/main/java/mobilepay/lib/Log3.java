package mobilepay.lib;

/**
 * The payment library's shared logger and the level below which lines are dropped.
 */
public final class Log3 {
    public static Logger2 logger = new Logger2("mp");
    public static final Logger2 LOGGER = logger;
    public static LogLevel level = LogLevel.WARN;

    private Log3() {
    }
}
