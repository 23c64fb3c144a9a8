/*
 * The tests build a Service2 with one SMS price and turn it into a PaymentMessage through the
 * builder. They check the values copied from that price, the SMS text from buildMessageText, and
 * how ConfirmationReceiver matches replies against the message's codes. The request id is set
 * after build yet appears in the text, so the text reflects the message's state at call time.
 */
package mobilepay.lib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A purchase built from the chosen price: the SMS it sends and the codes the operator's reply carries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentMessageTest {

    private static Service2 smsService() {
        Service2 service = new Service2("s1", "secret");
        // name is assigned directly, which works because the test shares the model package.
        service.name = "Shop";
        Price price = new Price();
        price.setCode("p1");
        price.setKeyword("TXT");
        price.setShortcode("1311");
        price.setAmount("1.00");
        price.setCurrency("EUR");
        price.setCreditsAmount("10");
        price.setCreditsName("coins");
        service.addPrice(price);
        return service;
    }

    private static PaymentMessage purchase(Service2 service) {
        PaymentMessage message = new PaymentMessage.Builder(service).withPriceIndex(0)
                .withUserId("u1").withProduct(" order-7 ", 1).build();
        message.setRequestId("r1");
        return message;
    }

    @Test
    public void smsPurchaseTakesTheChosenPriceAndSendsItsKeyword() {
        PaymentMessage message = purchase(smsService());

        assertEquals("1311", message.getShortcode());
        assertEquals("p1", message.getPriceCode());
        assertEquals("1.00", message.getPriceAmount());
        assertEquals("10", message.getCreditAmount());
        assertEquals("order-7", message.getProduct());
        // The words come in this order: keyword, service id, user id, an unset value printed as
        // null, product, request id, price code. A non-null argument adds C followed by its value.
        assertEquals("TXT s1 u1 null order-7 r1 p1", message.buildMessageText(null));
        assertEquals("TXT s1 u1 null order-7 r1 p1 C12", message.buildMessageText("12"));
    }

    @Test
    public void creditsMultiplierGoesIntoTheTextAndTheCredits() {
        Service2 service = smsService();
        service.getPrice(0).setCreditsMultiplier(1.5);
        PaymentMessage message = purchase(service);

        // Ten credits times 1.5 gives 15, and the multiplier is written into the text as m150.
        assertEquals("15", message.getCreditAmount());
        assertEquals("TXT s1 u1 null order-7 r1 p1 m150", message.buildMessageText(null));
    }

    @Test
    public void operatorBillingHasNoKeywordOrShortcode() {
        Service2 service = smsService();
        // With DCB type 1, the shortcode and the text's first word become unknown instead of 1311
        // and TXT.
        service.setDcbType(1);
        PaymentMessage message = purchase(service);

        assertEquals("unknown", message.getShortcode());
        assertEquals("unknown", message.buildMessageText(null).split(" ")[0]);
    }

    @Test
    public void replySmsIsMatchedByPaymentCodeOrPattern() {
        PaymentMessage message = purchase(smsService());
        String code = message.computeCode();

        // A reply carrying the five-character code matches as a confirmation, and one without it
        // does not. Only the hashed code marks a failure, so the plain code is not read as one.
        assertEquals(5, code.length());
        assertTrue(ConfirmationReceiver.matchesConfirmation("Thanks, code " + code, message));
        assertFalse(ConfirmationReceiver.matchesConfirmation("Thanks", message));
        assertTrue(ConfirmationReceiver.matchesFailure("Failed " + message.computeCodeWithHash(), message));
        assertFalse(ConfirmationReceiver.matchesFailure("Failed " + code, message));
    }
}
