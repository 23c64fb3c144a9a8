package mobilepay.lib;

import java.io.IOException;

/**
 * An error of the payment flow with a numeric code. A fatal error stops the request retries, and
 * lockRequired marks an error after which the service must not be used again.
 */
public class ApiException extends IOException {
    public final boolean fatal;
    public final int code;
    public final boolean lockRequired;

    public ApiException(boolean fatal, int code, String message) {
        this(fatal, code, message, false);
    }

    public ApiException(boolean fatal, int code, String message, boolean lockRequired) {
        super(message);
        this.fatal = fatal;
        this.code = code;
        this.lockRequired = lockRequired;
    }

    public final int getCode() {
        return code;
    }

    public final int getErrorCode() {
        return code;
    }

    public final String getDescription() {
        return getMessage();
    }

    public final boolean isFatal() {
        return fatal;
    }

    public final boolean isLockRequired() {
        return lockRequired;
    }
}
