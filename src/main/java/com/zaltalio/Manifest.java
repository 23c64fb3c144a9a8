/*
 * Exposes a permission name as a compile-time string constant, grouped under a nested holder
 * class.
 */
package com.zaltalio;

public final class Manifest {
    public static final class permission {
        /**
         * permission for the payment broadcast
         */
        public static final String PAYMENT_BROADCAST_PERMISSION = "com.zaltalio.now.PAYMENT_BROADCAST_PERMISSION";
    }
}
