/*
 * Every test sends an XML string through one helper, which builds a fresh ServiceXmlParser for
 * service id s1 and the in-app secret and parses the string's UTF-8 bytes. A file rooted at one
 * service element needs no network. A services file holds one network element per mcc and mnc
 * pair, and the parser keeps the one that matches the NetworkInfo2 it was given. Failures come
 * back as ApiException codes, which the tests compare through assertErrorCode.
 */
package mobilepay.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import mobilepay.lib.model.NetworkInfo2;
import mobilepay.lib.model.Service2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The service XML the payment screen is built from: one network's file and the all-network file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceXmlParserTest {

    /**
     * The info marked lang="en" is read as the English text and the one without lang as the local
     * text. The second price omits vat_included, which reads as false.
     */
    private static final String SERVICE = "<service id=\"s1\" name=\"Shop\" vat=\"20%\" timeout=\"90\" dcb=\"1\">"
            + "<info lang=\"en\">Pay by phone</info><info>Maksa telefoniga</info>"
            + "<legal lang=\"en\">Terms</legal>"
            + "<confirmation>Sure?</confirmation>"
            + "<price code=\"p1\" amount=\"1.00\" currency=\"EUR\" vat_included=\"true\" shortcode=\"1311\" keyword=\"TXT\"/>"
            + "<price code=\"p2\" amount=\"2.00\" currency=\"EUR\"/>"
            + "<action name=\"start\" url=\"http://127.0.0.1/start\" method=\"get\"><param name=\"msisdn\" required=\"true\"/></action>"
            + "<action name=\"cancel\" url=\"http://127.0.0.1/cancel\"/>"
            + "</service>";

    private Service2 parse(String xml, NetworkInfo2 network) throws IOException {
        return new ServiceXmlParser(RuntimeEnvironment.getApplication(), "s1", "secret", network)
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void smallXmlGivesTheServiceWithItsPricesTextsAndActions() throws Exception {
        Service2 service = parse(SERVICE, null);

        assertEquals("s1", service.getServiceId());
        assertEquals("secret", service.getInAppSecret());
        assertEquals("Shop", service.getName());
        assertEquals(90L, service.getTimeout());
        assertEquals("Pay by phone", service.getEnglishInfo());
        assertEquals("Maksa telefoniga", service.getLocalInfo());
        assertTrue(service.isConfirmRequired());
        assertEquals(2, service.getPriceCount());
        assertEquals("1311", service.getPrice(0).getShortcode());
        assertTrue(service.getPrice(0).isVatIncluded());
        assertFalse(service.getPrice(1).isVatIncluded());
        // After validate, start is the one DCB action to poll and cancel is kept apart as the
        // cancel action, so the count is 1, not 2.
        service.validate();
        assertEquals(1, service.getDcbActionCount());
        assertEquals("start", service.pollDcbAction().getName());
        assertEquals("cancel", service.getDcbCancelAction().getName());
    }

    @Test
    public void bigXmlTakesTheServiceOfTheDevicesNetwork() throws Exception {
        String xml = "<services><network mcc=\"248\" mnc=\"02\">" + SERVICE.replace("Shop", "Other") + "</network>"
                + "<network mcc=\"248\" mnc=\"01\">" + SERVICE + "</network></services>";

        // Both codes are matched. 248/01 picks the second element even though the first also has
        // mcc 248, and 248/02 picks the renamed copy.
        assertEquals("Shop", parse(xml, new NetworkInfo2("248", "01")).getName());
        assertEquals("Other", parse(xml, new NetworkInfo2("248", "02")).getName());
    }

    @Test
    public void bigXmlWithoutTheNetworkNamesCountryOrNetworkAsUnsupported() throws Exception {
        String xml = "<services><network mcc=\"248\" mnc=\"02\">" + SERVICE + "</network></services>";
        // An mcc absent from the file gives code 5. A known mcc with no matching mnc gives code 7.
        assertErrorCode(xml, new NetworkInfo2("310", "01"), 5);
        assertErrorCode(xml, new NetworkInfo2("248", "03"), 7);
    }

    @Test
    public void fileOfAnotherServiceIsRefusedAndLocked() throws Exception {
        try {
            // With only the id changed, the file names a service other than s1, so the parser
            // refuses it with code 2 and asks for a lock.
            parse(SERVICE.replace("id=\"s1\"", "id=\"s9\""), null);
            fail();
        } catch (ApiException e) {
            assertEquals(2, e.getCode());
            assertTrue(e.isLockRequired());
        }
        // A document cut off after an opening tag fails with code -5.
        assertErrorCode("<service id=\"s1\"><info>", null, -5);
    }

    /**
     * fail throws an AssertionError, not an ApiException, so a parse that succeeds escapes the
     * catch and fails the test.
     */
    private void assertErrorCode(String xml, NetworkInfo2 network, int code) throws IOException {
        try {
            parse(xml, network);
            fail();
        } catch (ApiException e) {
            assertEquals(code, e.getCode());
        }
    }
}
