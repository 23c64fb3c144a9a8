/*
 * Holds only a constructor that accepts the application object and does nothing with it.
 */
package com.zaltalio.common.utils;

import com.zaltalio.ZaltaLioApp;

public class OTPUtils {
    public OTPUtils(ZaltaLioApp app) {
    }
}
