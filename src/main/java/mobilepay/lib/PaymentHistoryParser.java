/*
 * Converts an XML payment-history stream into a list of PaymentMessage objects, one for each
 * element named payment in any letter case, wherever it sits in the tree. parsePaymentHistory
 * builds a pull parser over the stream, leaving the encoding to the parser, and hands it to
 * readPayments, which walks every event to the end of the document. Each payment's attributes fill
 * a PaymentMessage.Builder, and the built message then gets the payment code and a numeric billing
 * status.
 */
package mobilepay.lib;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mobilepay.lib.model.PaymentMessage;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class PaymentHistoryParser
{
  //解析支付历史记录
  public static List parsePaymentHistory(InputStream in)
    throws IOException
  {
    try
    {
      XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
      XmlPullParser xpp = parserFactory.newPullParser();
      xpp.setInput(in, null);
      return readPayments(xpp);
    }
    catch (Exception e)
    {
      // I/O failures pass through unchanged; every other failure, such as malformed XML, becomes
      // an ApiException with code -5 carrying the cause's message.
      if ((e instanceof IOException))
        throw ((IOException)e);
      throw new ApiException(false, -5, "reason: " + e.getMessage());
    }
  }

  public static List readPayments(XmlPullParser xpp)
    throws IOException, XmlPullParserException
  {
	Log2.debug( "readDocument");
    List payments = new ArrayList();
    // One formatter per call, since SimpleDateFormat is not thread-safe; Locale.US keeps parsing
    // independent of the device locale.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next())
    {
      if ((xpp.getEventType() != XmlPullParser.START_TAG) || (!xpp.getName().equalsIgnoreCase("payment")))
        continue;
      String cost = xpp.getAttributeValue(null, "cost");
      String currency = xpp.getAttributeValue(null, "currency");
      String creditName = xpp.getAttributeValue(null, "credit_name");
      String creditAmount = xpp.getAttributeValue(null, "credit_amount");
      String serviceId = xpp.getAttributeValue(null, "service_id");
      String status = xpp.getAttributeValue(null, "status");
      // CONFIRMED in any letter case maps to 2; any other value, including a missing status, maps
      // to 1.
      int internalStatus = ("CONFIRMED".equalsIgnoreCase(status)) ? 2 : 1;
      String paymentCode = xpp.getAttributeValue(null, "payment_code");
      String userId = xpp.getAttributeValue(null, "user_id");
      String subscriptionId = xpp.getAttributeValue(null, "sku");
      String productName = xpp.getAttributeValue(null, "product_name");
      // A missing or unparsable timestamp falls back to the current time.
      Date date = new Date();
      try {
    	  String timestamp = xpp.getAttributeValue(null, "timestamp");
    	  if (timestamp != null)
    	    date = sdf.parse(timestamp);
      } catch (ParseException e) {
        new StringBuilder("Can't parse date: ").append(xpp.getAttributeValue(null, "timestamp"));
        LogLevel level = Log3.level;
      }
      // The timestamp goes in as milliseconds since the epoch.
      PaymentMessage.Builder payBuilder = new PaymentMessage.Builder(serviceId, "unknown", date.getTime());
      payBuilder.withPriceDetails(cost, currency, creditAmount, creditName, subscriptionId);
      payBuilder.withProduct(productName, 0);
      payBuilder.withUserId(userId);
      PaymentMessage payment = payBuilder.build();
      // The payment code is kept as the raw attribute string, or null when the attribute is
      // missing.
      payment.setRequestId(paymentCode);
      payment.setBillingStatus(internalStatus);
      payments.add(payment);
    }
    return payments;
  }
}
