// Stand-in for the Paytm payment gateway SDK (billing, not served): every transaction ends unpaid.
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one order, such as ORDER_ID and TXN_AMOUNT.
 */
public class PaytmOrder {

    private final Map<String, String> requestParamMap;

    public PaytmOrder(Map<String, String> requestParamMap) {
        this.requestParamMap = new HashMap<>(requestParamMap);
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
