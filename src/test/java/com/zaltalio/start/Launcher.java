package com.zaltalio.start;

import com.zaltalio.stubserver.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start (README: {@code mvn -B -q -Plaunch test}): brings up stubs/server, the backend
 * replacement, then runs the app under Robolectric the way a phone does ({@link LaunchSession}).
 */
public final class Launcher {

    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        Result result = JUnitCore.runClasses(LaunchSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
