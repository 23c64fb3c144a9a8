package com.zaltalio.common.analytics;

import com.facebook.appevents.AppEventsLogger;
import com.zaltalio.ZaltaLioApp;

import java.math.BigDecimal;
import java.util.Currency;

public class FbEventsUtils {

    public final AppEventsLogger appEventsLogger;

    public FbEventsUtils(ZaltaLioApp zaltaLioApp) {
        appEventsLogger = AppEventsLogger.newLogger(zaltaLioApp);
    }

    public void logPurchase(String amount) {
        // The fractional part is kept, so "499.99" logs 499.99 INR. Null or non-numeric amounts
        // throw.
        double parsedAmount = Double.parseDouble(amount);
        appEventsLogger.logPurchase(BigDecimal.valueOf(parsedAmount), Currency.getInstance("INR"));
    }
}
