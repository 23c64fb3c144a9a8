/*
 * Each test blocks the JUnit thread in Throttle.acquire. It returns once another thread calls
 * release, and otherwise throws ApiException after the constructor's limit in milliseconds. The
 * 5000 ms test timeout turns a wait that never ends into a failure.
 */
package mobilepay.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** A payment thread waits until the payment is done or its time is up; paused time does not count. */
public class ThrottleTest {

    @Test(timeout = 5000)
    public void releaseEndsTheWait() throws Exception {
        final Throttle throttle = new Throttle(60000L);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If interrupted, the thread returns without releasing, and acquire's 60000 ms
                    // limit is then cut short by the 5000 ms test timeout.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
                throttle.release();
            }
        }).start();
        throttle.acquire();
    }

    @Test(timeout = 5000)
    public void waitEndsWithTimeoutError() throws Exception {
        long start = System.currentTimeMillis();
        try {
            new Throttle(100L).acquire();
            fail();
        } catch (ApiException e) {
            assertEquals(3, e.getCode());
        }
        assertTrue(System.currentTimeMillis() - start >= 100);
    }

    @Test(timeout = 5000)
    public void pausedTimeDoesNotCount() throws Exception {
        final Throttle throttle = new Throttle(200L);
        // The throttle is paused before the wait. Release comes after 400 ms, twice the 200 ms
        // limit, so acquire returns without throwing only because paused time is not counted.
        throttle.pause();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    return;
                }
                throttle.release();
            }
        }).start();
        throttle.acquire();
    }
}
