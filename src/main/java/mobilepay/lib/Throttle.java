package mobilepay.lib;

/**
 * Lets a payment thread wait until the payment is done or its time runs out. The time runs from
 * creation; acquire() blocks until release() or until the timeout has passed. Time spent between
 * pause() and resume() does not count. reset() releases waiting threads as well.
 */
public final class Throttle {
    private final long timeout;
    private long remaining;
    private long startedAt;
    private boolean released;

    public Throttle(long timeoutMs) {
        this.timeout = timeoutMs;
        this.remaining = timeoutMs;
        this.startedAt = System.currentTimeMillis();
    }

    /**
     * @throws InterruptedException if the waiting thread is interrupted
     * @throws ApiException         code 3 when the timeout passes first
     */
    public synchronized void acquire() throws InterruptedException, ApiException {
        while (!released) {
            if (startedAt < 0) {
                wait();
                continue;
            }
            long left = remaining - (System.currentTimeMillis() - startedAt);
            if (left <= 0) {
                throw new ApiException(false, 3, "Timeout after " + timeout + " ms");
            }
            wait(left);
        }
    }

    public synchronized void pause() {
        if (startedAt >= 0) {
            remaining -= System.currentTimeMillis() - startedAt;
            startedAt = -1;
        }
    }

    public synchronized void resume() {
        if (startedAt < 0) {
            startedAt = System.currentTimeMillis();
            notifyAll();
        }
    }

    public synchronized void release() {
        released = true;
        notifyAll();
    }

    public synchronized void reset() {
        release();
    }
}
