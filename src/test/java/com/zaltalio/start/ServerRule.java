package com.zaltalio.start;

import com.zaltalio.stubserver.StubServer;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stub server for a test class ({@code @ClassRule}) or for each test ({@code @Rule}), with its
 * SMS console read as a phone's inbox ({@link #otp}).
 */
public final class ServerRule extends ExternalResource {

    private static final ByteArrayOutputStream SMS = new ByteArrayOutputStream();

    private StubServer server;

    @Override
    protected void before() throws IOException {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** Starts the server (again). */
    public void start() throws IOException {
        StubServer.console = new PrintStream(SMS, true);
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    /** Stops the server, as when the phone goes offline. */
    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** The last OTP the server sent to this phone number. */
    public static String otp(String phone) {
        Matcher m = Pattern.compile(phone + ": (\\d+)").matcher(SMS.toString());
        String last = null;
        while (m.find()) {
            last = m.group(1);
        }
        return last;
    }
}
