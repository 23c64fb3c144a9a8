package mobilepay.lib;

/**
 * Receives the links a payment dialog's HTML opens.
 */
public interface UrlListener {
    void onUrl(String url);
}
