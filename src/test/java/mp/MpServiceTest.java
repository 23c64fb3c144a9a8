/*
 * Each test starts MpService through Robolectric with a listener that appends every purchase
 * result to results, so assertions can count and inspect what was reported. store writes a
 * PaymentMessage straight into the payment database with a chosen billing status. checkPurchased
 * and submit are then checked against those rows.
 */
package mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import mobilepay.lib.ActionDialogBuilder;
import mobilepay.lib.DatabaseHelper;
import mobilepay.lib.DeviceInfo;
import mobilepay.lib.model.Callbacks;
import mobilepay.lib.model.PaymentMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A non-consumable bought before is found in the payment database and reported instead of paid again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MpServiceTest {

    private final List<PaymentMessage> results = new ArrayList<PaymentMessage>();

    private MpService boundService() {
        // setupService creates the service and runs its onCreate before the listener is set.
        MpService service = Robolectric.setupService(MpService.class);
        service.setListener(new Callbacks.Listener() {
            @Override
            public void onPurchaseResult(PaymentMessage payment) {
                results.add(payment);
            }

            @Override
            public void onActionDialogReady(ActionDialogBuilder builder) {
            }
        });
        return service;
    }

    private static void store(String product, int billingStatus) {
        Application app = RuntimeEnvironment.getApplication();
        // The row is stored under DeviceInfo's user id for this application, with service s1 to
        // match the later checkPurchased calls.
        PaymentMessage message = new PaymentMessage.Builder("s1", "secret", 1L)
                .withUserId(DeviceInfo.getUserId(app)).withProduct(product, 1).build();
        message.setBillingStatus(billingStatus);
        DatabaseHelper helper = DatabaseHelper.getInstance(app);
        // Asserting the result of save keeps a failed write from looking like an unpaid product in
        // the tests below.
        assertTrue(message.save(helper.open()));
        // Each open is paired with a release on the instance returned by getInstance.
        helper.release();
    }

    @Test
    public void paidProductIsReportedAsAlreadyPurchased() {
        store("order-7", 2);
        MpService service = boundService();

        assertTrue(service.checkPurchased("order-7", "s1", "secret"));
        // A stored status of 2 makes checkPurchased both return true and report one result
        // carrying the stored product and status.
        assertEquals(1, results.size());
        assertEquals("order-7", results.get(0).getProduct());
        assertEquals(2, results.get(0).getBillingStatus());
    }

    @Test
    public void unpaidOrOtherProductMustBePaid() {
        store("order-7", 3);
        MpService service = boundService();

        assertFalse(service.checkPurchased("order-7", "s1", "secret"));
        assertFalse(service.checkPurchased("order-8", "s1", "secret"));
        assertTrue(results.isEmpty());
    }

    @Test
    public void purchaseWithoutFetchedServiceComesBackUnpaid() {
        MpService service = boundService();
        // With no service fetched first, submit hands the same message back to the listener with
        // billing status 0.
        PaymentMessage purchase = new PaymentMessage.Builder("s1", "secret", 1L).withUserId("u1").build();

        service.submit(purchase);

        assertSame(purchase, results.get(0));
        assertEquals(0, purchase.getBillingStatus());
    }
}
