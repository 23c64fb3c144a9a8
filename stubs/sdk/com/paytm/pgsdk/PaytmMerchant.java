// Stand-in for the Paytm payment gateway SDK (billing, not served): every transaction ends unpaid.
package com.paytm.pgsdk;

/**
 * The merchant's checksum generation and verification addresses.
 */
public class PaytmMerchant {

    private final String checksumGenerationUrl;
    private final String checksumValidationUrl;

    public PaytmMerchant(String checksumGenerationUrl, String checksumValidationUrl) {
        this.checksumGenerationUrl = checksumGenerationUrl;
        this.checksumValidationUrl = checksumValidationUrl;
    }
}
