package mobilepay.lib.model;

/**
 * What a purchase is built from: the service and its prices.
 */
public interface ServiceInfo {
    String getServiceId();

    String getServiceName();

    String getAppId();

    /**
     * 0 for SMS payments; other modes bill through the operator.
     */
    int getType();

    PriceInfo getPrice(int index);
}
