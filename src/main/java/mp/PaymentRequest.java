/*
 * Collects what the app wants sold through a chained builder and turns it into an Intent aimed at
 * MpActivity, with each field copied into an extra.
 */
package mp;

import android.content.Context;
import android.content.Intent;

/**
 * What the app asks the payment screen to sell. toIntent() gives the Intent that starts
 * MpActivity for it.
 */
public final class PaymentRequest {
    private final PaymentRequestBuilder b;

    private PaymentRequest(PaymentRequestBuilder builder) {
        this.b = builder;
    }

    public Intent toIntent(Context context) {
        Intent intent = new Intent(context, MpActivity.class);
        // Fields that were never set go in as null extras.
        intent.putExtra(MpActivity.EXTRA_SERVICE_ID, b.serviceId);
        intent.putExtra(MpActivity.EXTRA_IN_APP_SECRET, b.inAppSecret);
        intent.putExtra(MpActivity.EXTRA_DISPLAY_STRING, b.displayString);
        intent.putExtra(MpActivity.EXTRA_PRODUCT_NAME, b.productName);
        intent.putExtra(MpActivity.EXTRA_PRODUCT_TYPE, b.type);
        // -1 means no icon was set, so the extra is left out; setIcon(-1) leaves it out as well.
        if (b.icon != -1) {
            intent.putExtra(MpActivity.EXTRA_ICON_RESOURCE_ID, b.icon);
        }
        return intent;
    }

    /**
     * Product type 0 is consumable, 1 non-consumable (bought once per user), 2 subscription.
     */
    public static final class PaymentRequestBuilder {
        String serviceId;
        String inAppSecret;
        String displayString;
        String productName;
        /**
         * Defaults to 0, a consumable product, when setType is never called.
         */
        int type;
        int icon = -1;

        /**
         * Returns this, like every setter here, so calls can be chained.
         */
        public PaymentRequestBuilder setService(String serviceId, String inAppSecret) {
            this.serviceId = serviceId;
            this.inAppSecret = inAppSecret;
            return this;
        }

        public PaymentRequestBuilder setDisplayString(String displayString) {
            this.displayString = displayString;
            return this;
        }

        public PaymentRequestBuilder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public PaymentRequestBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public PaymentRequestBuilder setIcon(int iconResourceId) {
            this.icon = iconResourceId;
            return this;
        }

        /**
         * The request keeps this builder rather than a copy, so setter calls after build() still
         * change what toIntent() writes.
         */
        public PaymentRequest build() {
            return new PaymentRequest(this);
        }
    }
}
