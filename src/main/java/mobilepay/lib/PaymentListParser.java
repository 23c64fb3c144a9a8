/*
 * Searches a payments-list XML response for a confirmed payment of one product and builds a
 * PaymentMessage for it from the values fixed in the constructor. parsePaymentList descends
 * through nested loops: top elements, then the status and payments children of
 * payments_list_response, then each payment. Elements it does not expect are logged and skipped.
 * Each match replaces the payment field, so the last matching payment wins, and null comes back
 * when none matched.
 */
package mobilepay.lib;

import java.io.IOException;
import java.io.InputStream;

import mobilepay.lib.model.PaymentMessage;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class PaymentListParser
{
    /**
     * Not cleared when parsePaymentList starts, so a second call on the same instance returns the
     * earlier match if the new stream has none.
     */
    public PaymentMessage payment = null;
    public String serviceId;
    public String currency;
    public String productName;
    public String userId;
    
    public PaymentListParser(String serviceId, String currency, String productName, String userId)
    {
        this.serviceId = serviceId;
        this.currency = currency;
        this.productName = productName;
        this.userId = userId;
    }
    
    public final PaymentMessage parsePaymentList(InputStream in)
    {
        try
        {
            try
            {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, null);
                // Event codes 1, 2 and 3 are XmlPullParser's END_DOCUMENT, START_TAG and END_TAG.
                for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next())
                {
                    if (parser.getEventType() != 2)
                        continue;
                    if (parser.getName().equalsIgnoreCase("payments_list_response"))
                    {
                        // Stops at the first end tag, taken as the end of payments_list_response;
                        // this holds only while each child handled below consumes its own end tag.
                        for (int j = parser.next(); (j != 1) && (j != 3); j = parser.next())
                        {
                            if (parser.getEventType() != 2)
                                continue;
                            if (parser.getName().equalsIgnoreCase("status"))
                            {
                                // Only an exact, case-sensitive OK counts as success; any other
                                // status is noted, and parsing goes on.
                                if (!parser.nextText().equals("OK"))
                                {
                                    LogLevel level = Log3.level;
                                }
                            }
                            else if (parser.getName().equalsIgnoreCase("payments"))
                            {
                                for (int k = parser.next(); (k != 1) && (k != 3); k = parser.next())
                                {
                                    if (parser.getEventType() != 2)
                                        continue;
                                    if (parser.getName().equalsIgnoreCase("payment"))
                                    {
                                        String paymentProduct = parser.getAttributeValue(null, "product_name");
                                        String paymentStatus = parser.getAttributeValue(null, "status");
                                        // The product name comparison is exact and case-sensitive;
                                        // a null productName throws a NullPointerException, which
                                        // ends as an ApiException.
                                        if ((this.productName.equals(paymentProduct)) && ("CONFIRMED".equals(paymentStatus)))
                                        {
                                            // The code is cut at its first letter a and the prefix
                                            // parsed as a long, so 12345a67 gives 12345; a missing
                                            // attribute or a non-numeric prefix throws and ends as
                                            // an ApiException.
                                            long paymentCode = Long.valueOf(parser.getAttributeValue(null, "payment_code").split("a")[0]).longValue();
                                            PaymentMessage.Builder builder = new PaymentMessage.Builder(this.serviceId, this.currency, paymentCode);
                                            builder.withProduct(this.productName, 1);
                                            builder.withUserId(this.userId);
                                            this.payment = builder.build();
                                            this.payment.applyStatusReply(paymentStatus);
                                            skipElement(parser);
                                        }
                                    }
                                    else
                                    {
                                        logUnexpectedTag(parser, "readPayment");
                                    }
                                }
                            }
                            else
                            {
                                logUnexpectedTag(parser, "readPaymentListResponse");
                            }
                        }
                    }
                    else
                    {
                        logUnexpectedTag(parser, "readDocument");
                    }
                }
                return this.payment;
            }
            catch (ApiException apiException)
            {
                throw apiException;
            }
            catch (Exception e)
            {
                LogLevel level = Log3.level;
                if ((e instanceof IOException))
                    throw ((IOException)e);
                throw new ApiException(false, -5, "reason: " + e.getMessage());
            }
        }
        catch (Throwable thrown)
        {
            // The method declares no checked exceptions, so the IOException rethrown above can
            // only leave through this; sneakyThrow always throws, and the throw keyword just
            // satisfies reachability.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Advances to the first end tag or the end of the document, which is the current element's own
     * end only when it has no child elements.
     */
    public static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException
    {
        for (int i = parser.next(); (i != 1) && (i != 3); i = parser.next());
    }
    
    public static void logUnexpectedTag(XmlPullParser parser, String location) throws IOException, XmlPullParserException
    {
        Log2.warn("Unexpected tag " + parser.getName() + " at " + location);
        Log2.warn(parser.getPositionDescription());
        skipElement(parser);
    }
    
    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is unchecked at runtime through erasure, and T is inferred as RuntimeException
        // at the call site, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
