package mobilepay.lib.model;

/**
 * The mobile network the device uses: mobile country code and network code.
 */
public final class NetworkInfo2 {
    public final String mcc;
    public final String mnc;

    public NetworkInfo2(String mcc, String mnc) {
        this.mcc = mcc;
        this.mnc = mnc;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }
}
