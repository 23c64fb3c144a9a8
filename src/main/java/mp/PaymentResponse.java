package mp;

import android.content.Intent;

/**
 * Reads the result MpActivity hands back: billing status 0 none, 1 pending, 2 billed, 3 failed.
 */
public final class PaymentResponse {
    private final Intent data;

    public PaymentResponse(Intent data) {
        this.data = data == null ? new Intent() : data;
    }

    public int getBillingStatus() {
        return data.getIntExtra(MpActivity.RESULT_BILLINGSTATUS, 0);
    }

    public String getProductName() {
        return data.getStringExtra(MpActivity.RESULT_PRODUCT_NAME);
    }
}
