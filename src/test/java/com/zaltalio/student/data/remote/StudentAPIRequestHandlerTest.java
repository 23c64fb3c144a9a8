/*
 * Checks that a screen's start event posted on the bus goes through StudentAPIRequestHandler, out
 * through a Retrofit service, and back as exactly one bus event, with no network at all. Each test
 * first calls serverAnswers, which installs a fresh APIClient and handler and a fresh latch.
 * requestTestDetail then posts the start event and blocks until one of the three subscribers
 * counts that latch down. setUp and tearDown register and unregister the test, and tearDown also
 * drops the handler and sets APIClient.instance back to null.
 */
package com.zaltalio.student.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.common.events.networkevents.CustomApiErrorEvent;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.student.events.networkevents.assess.AssessTestDetailEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A screen's start event going through the student handler to the server and back as a bus event;
 * 440, 441 and 445 go to the shared custom-error event instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StudentAPIRequestHandlerTest {

    /**
     * Every event the subscribers get. The bus may deliver on a thread other than the test's,
     * hence the CopyOnWriteArrayList and the volatile fields below.
     */
    private final List<Object> received = new CopyOnWriteArrayList<>();
    /**
     * A one-count latch made anew by each serverAnswers; the first event of any of the three kinds
     * releases requestTestDetail.
     */
    private volatile CountDownLatch answered;
    /**
     * The last request the interceptor saw, used by the asserts on path, header and query.
     */
    private volatile Request sent;
    private StudentAPIRequestHandler handler;

    /** Points the handler at a server that answers every call with this status and JSON body. */
    private void serverAnswers(int code, String json) {
        // The interceptor never calls chain.proceed, so nothing leaves the machine. It records the
        // request and builds the reply itself, for example code 423 with its JSON body, which
        // Retrofit treats as unsuccessful because it is outside 200–299.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent = chain.request();
            return new okhttp3.Response.Builder().request(sent).protocol(Protocol.HTTP_1_1)
                    .code(code).message("status " + code)
                    .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
        }).build();
        // Only studentNetworkService is set on this client; its init does nothing.
        APIClient client = new APIClient() {
            @Override
            public void init() {
            }
        };
        // The base URL is never contacted, since the interceptor answers every call.
        client.studentNetworkService = new Retrofit.Builder().baseUrl("http://localhost/").client(http)
                .addConverterFactory(GsonConverterFactory.create()).build().create(StudentNetworkService.class);
        APIClient.instance = client;
        // The loop test calls serverAnswers three times. Unregistering the earlier handler before
        // making a new one keeps one start event from being handled twice, which would break the
        // received.size() == 1 asserts.
        if (handler != null) {
            BusProvider.getInstance().unregister(handler);
        }
        handler = new StudentAPIRequestHandler();
        // Clearing the list and renewing the latch make each round count only its own event.
        received.clear();
        answered = new CountDownLatch(1);
    }

    /**
     * The test below shows where each param goes: userid becomes the Bearer header, test_uuid goes
     * into the path, and username goes into the query.
     */
    private void requestTestDetail() throws InterruptedException {
        RequestModel request = new RequestModel();
        request.addParam("userid", "jwt-of-asha");
        request.addParam("test_uuid", "t-42");
        request.addParam("username", "asha");
        BusProvider.getInstance().post(new AssessTestDetailEvent.OnLoadingStart(request));
        // Waits at most 10 s of real time; no event at all fails here, not at the asserts.
        assertTrue("no answer on the bus", answered.await(10, TimeUnit.SECONDS));
    }

    @Subscribe
    public void onFinished(AssessTestDetailEvent.OnLoadingFinished event) {
        received.add(event);
        answered.countDown();
    }

    @Subscribe
    public void onError(AssessTestDetailEvent.OnLoadingError event) {
        received.add(event);
        answered.countDown();
    }

    /**
     * Only answers with codes 440, 441 and 445 are expected to land here, carrying the server's
     * message and status.
     */
    @Subscribe
    public void onCustomError(CustomApiErrorEvent.OnLoadingFinished event) {
        received.add(event);
        answered.countDown();
    }

    @Before
    public void setUp() {
        BusProvider.getInstance().register(this);
    }

    @After
    public void tearDown() {
        BusProvider.getInstance().unregister(this);
        if (handler != null) {
            BusProvider.getInstance().unregister(handler);
        }
        APIClient.instance = null;
    }

    @Test
    public void startEventSendsTokenPathAndQuery_andTheReplyComesBackFinished() throws Exception {
        serverAnswers(200, "{\"uuid\":\"t-42\"}");
        requestTestDetail();

        assertEquals("/v2/api/assessments/mock_test/t-42/", sent.url().encodedPath());
        assertEquals("Bearer jwt-of-asha", sent.header("Authorization"));
        assertEquals("asha", sent.url().queryParameter("username"));
        assertEquals(1, received.size());
        assertEquals("t-42", ((AssessTestDetailEvent.OnLoadingFinished) received.get(0)).getResponse().testUUID);
    }

    @Test
    public void sessionAndVersionCodesGoOnlyToTheSharedCustomErrorEvent() throws Exception {
        // Each code gets its own server and handler. The asserts require one event only, the
        // shared one, and never the request's own error event as well.
        for (int code : new int[]{440, 441, 445}) {
            serverAnswers(code, "{\"message\":\"Please sign in again\"}");
            requestTestDetail();
            Thread.sleep(100); // a wrongly posted second event would arrive in this time

            assertEquals("code " + code, 1, received.size());
            CustomApiErrorEvent.OnLoadingFinished event = (CustomApiErrorEvent.OnLoadingFinished) received.get(0);
            assertEquals("Please sign in again", event.getResponse().getMessage());
            assertEquals(code, event.getResponse().getStatusCode());
        }
    }

    @Test
    public void otherErrorStatusReachesTheRequestsOwnErrorEventWithTheServerMessage() throws Exception {
        // 423 is not one of the three shared codes, so it must reach
        // AssessTestDetailEvent.OnLoadingError. The body's message and its data object travel with
        // the error.
        serverAnswers(423, "{\"message\":\"Passport required\",\"data\":{\"header\":\"Unlock\"}}");
        requestTestDetail();

        assertEquals(1, received.size());
        AssessTestDetailEvent.OnLoadingError error = (AssessTestDetailEvent.OnLoadingError) received.get(0);
        assertEquals("Passport required", error.getErrorMessage());
        assertEquals(423, error.getResponseCode());
        assertEquals("Unlock", ((JSONObject) error.getErrorObject()).getString("header"));
    }
}
