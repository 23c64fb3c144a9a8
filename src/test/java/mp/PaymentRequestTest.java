/*
 * The first test builds a PaymentRequest and checks that toIntent addresses MpActivity and carries
 * each builder value under MpActivity's extra keys. The second reads a result intent back through
 * PaymentResponse.
 */
package mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's side of carrier billing: the request that opens the payment screen and the result it reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentRequestTest {

    @Test
    public void requestOpensThePaymentScreenForTheProduct() {
        Intent intent = new PaymentRequest.PaymentRequestBuilder()
                .setService("s1", "secret").setDisplayString("Plan A").setProductName("order-7")
                .setType(1).setIcon(42).build().toIntent(RuntimeEnvironment.getApplication());

        assertEquals(MpActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s1", intent.getStringExtra(MpActivity.EXTRA_SERVICE_ID));
        assertEquals("secret", intent.getStringExtra(MpActivity.EXTRA_IN_APP_SECRET));
        assertEquals("Plan A", intent.getStringExtra(MpActivity.EXTRA_DISPLAY_STRING));
        assertEquals("order-7", intent.getStringExtra(MpActivity.EXTRA_PRODUCT_NAME));
        // The -1 defaults differ from the expected 1 and 42, so a missing extra fails the
        // assertion instead of passing.
        assertEquals(1, intent.getIntExtra(MpActivity.EXTRA_PRODUCT_TYPE, -1));
        assertEquals(42, intent.getIntExtra(MpActivity.EXTRA_ICON_RESOURCE_ID, -1));
    }

    @Test
    public void responseReadsTheScreensResult() {
        Intent data = new Intent().putExtra(MpActivity.RESULT_BILLINGSTATUS, 2)
                .putExtra(MpActivity.RESULT_PRODUCT_NAME, "order-7");

        assertEquals(2, new PaymentResponse(data).getBillingStatus());
        assertEquals("order-7", new PaymentResponse(data).getProductName());
        // A null result intent gives billing status 0 and no product name rather than throwing.
        assertEquals(0, new PaymentResponse(null).getBillingStatus());
        assertNull(new PaymentResponse(null).getProductName());
    }
}
