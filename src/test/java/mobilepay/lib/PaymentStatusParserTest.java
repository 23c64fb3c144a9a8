/*
 * Feeds XML status replies to PaymentStatusParser and checks the results. The parser gets the
 * Robolectric application as context, a Service2 and a fresh PaymentMessage. The helper turns each
 * string into a UTF-8 stream, so each call starts from a new message. The billing status is read
 * from that message, while actions and event rules are queued on the Service2 passed in.
 */
package mobilepay.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import mobilepay.lib.model.PaymentMessage;
import mobilepay.lib.model.Service2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The operator's status reply: a final status is applied, its actions and SMS events are queued. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentStatusParserTest {

    private PaymentMessage parse(Service2 service, String xml) throws Exception {
        PaymentMessage payment = new PaymentMessage();
        PaymentStatusParser parser = new PaymentStatusParser(RuntimeEnvironment.getApplication(), service, payment);
        parser.parsePaymentStatus(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return payment;
    }

    @Test
    public void finalReplySetsTheBillingStatus() throws Exception {
        Service2 service = new Service2("s1", "secret");
        // The expected status values as the tests assert them: 2 for a final ok reply and 3 for a
        // final failed one.
        assertEquals(2, parse(service, "<payment status=\"ok\" final=\"true\" code=\"c1\"/>").getBillingStatus());
        assertEquals(3, parse(service, "<payment status=\"failed\" final=\"true\"/>").getBillingStatus());
        // A reply that is not final leaves the status at 0.
        assertEquals(0, parse(service, "<payment status=\"ok\" final=\"false\"/>").getBillingStatus());
    }

    @Test
    public void actionsAndEventRulesOfTheReplyAreQueued() throws Exception {
        Service2 service = new Service2("s1", "secret");
        parse(service, "<payment status=\"pending\" code=\"c1\">"
                + "<action name=\"confirm\" url=\"http://127.0.0.1/confirm\"><param name=\"pin\" required=\"true\"/></action>"
                + "<action name=\"cancel\" url=\"http://127.0.0.1/cancel\"/>"
                + "<events><event type=\"mt\" pattern=\"PIN\"><action name=\"pin\" url=\"http://127.0.0.1/pin\"/></event></events>"
                + "</payment>");

        // The cancel action is held apart: it is returned by getDcbCancelAction and not counted in
        // the queue of two.
        assertEquals("cancel", service.getDcbCancelAction().getName());
        assertEquals(2, service.getDcbActionCount());
        // The queue is polled in reply order: the confirm action first, then the EventRule built
        // from the event element.
        assertEquals("confirm", service.pollDcbAction().getName());
        EventRule rule = (EventRule) service.pollDcbAction();
        assertEquals("mt", rule.getType());
        // The event's pattern attribute is returned as its keyword, and its nested action becomes
        // the rule's only action.
        assertEquals("PIN", rule.getKeyword());
        assertEquals(1, rule.getActionCount());
        assertEquals("pin", rule.getAction(0).getName());
    }

    @Test
    public void actionsAfterAnEmptyErrorAreStillQueued() throws Exception {
        Service2 service = new Service2("s1", "secret");
        // An error element with no children comes before the action, which must still be queued.
        parse(service, "<payment status=\"pending\" code=\"c1\"><error text=\"Wrong PIN\"/>"
                + "<action name=\"confirm\" url=\"http://127.0.0.1/confirm\"/></payment>");

        assertEquals(1, service.getDcbActionCount());
        assertEquals("confirm", service.pollDcbAction().getName());
    }

    @Test
    public void brokenReplyIsAnApiError() throws Exception {
        try {
            // Truncated XML must raise ApiException with code -5; the catch returns, and the line
            // after it fails the test if nothing was thrown.
            parse(new Service2("s1", "secret"), "<payment status=\"ok\" final=\"true\"><action");
        } catch (ApiException e) {
            assertEquals(-5, e.getCode());
            return;
        }
        assertTrue("no error", false);
    }
}
