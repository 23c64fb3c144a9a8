package mobilepay.lib;

/**
 * Writes the payment library's log lines to the Android log under one tag, skipping those less
 * severe than Log3.level.
 */
public class Logger2 implements Logger {
    public final String tag;

    public Logger2(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(LogLevel level, String message, Throwable error) {
        if (level.compareTo(Log3.level) > 0) {
            return;
        }
        switch (level) {
            case ERROR:
                android.util.Log.e(tag, String.valueOf(message), error);
                break;
            case WARN:
                android.util.Log.w(tag, String.valueOf(message), error);
                break;
            case INFO:
                android.util.Log.i(tag, String.valueOf(message), error);
                break;
            default:
                android.util.Log.d(tag, String.valueOf(message), error);
                break;
        }
    }
}
