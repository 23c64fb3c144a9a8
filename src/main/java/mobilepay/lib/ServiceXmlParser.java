/*
 * Builds a Service2 from a service XML stream with an XmlPullParser. Without a NetworkInfo2, parse
 * reads the first service element it meets. With one, it looks for the first network element
 * matching the device's country and network and reads the service inside it. readService takes the
 * service attributes, then hands each child element to readChild, which fills texts, support data,
 * prices, actions and encryption settings. skip and nextText leave the parser on the element's end
 * tag, so each loop goes on with the next sibling; mismatches and malformed XML leave parse as
 * ApiException codes, while stream read errors pass through as IOException.
 */
package mobilepay.lib;

import android.content.Context;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;

import mobilepay.lib.model.Action2;
import mobilepay.lib.model.NetworkInfo2;
import mobilepay.lib.model.Price;
import mobilepay.lib.model.Service2;

/**
 * Reads a service's payment settings. The small XML of one network is one service element:
 * <pre>
 * &lt;service id="..." name="..." vat="20%" timeout="60" dcb="0" sandbox="false"
 *          subscription="false" subscription_period="monthly" virtual_credits="false"
 *          credit_name="..." pending_text="true" alternative_flow="..."&gt;
 *   &lt;support website="..." email="..." phone="..."/&gt;
 *   &lt;info lang="en"&gt;...&lt;/info&gt; &lt;info&gt;local text&lt;/info&gt;   (also legal, pending)
 *   &lt;footer link_text="..." link_url="..."&gt;...&lt;/footer&gt;
 *   &lt;confirmation&gt;...&lt;/confirmation&gt; &lt;confirmation_html&gt;...&lt;/confirmation_html&gt;
 *   &lt;price code="..." amount="1.00" currency="EUR" vat_included="true" shortcode="..."
 *          keyword="..." product_name="..." display="..." credits_amount="..." credits_name="..."
 *          credits_display="..." optin_shortcode="..." optin_keyword="..." optin_mt_pattern="..."/&gt;
 *   &lt;action name="start" url="..."&gt;...&lt;/action&gt;   (an action named "cancel" is the cancel action)
 *   &lt;ccb_action url="..."&gt;...&lt;/ccb_action&gt; &lt;ccb_encryption key="..."/&gt;
 * &lt;/service&gt;
 * </pre>
 * The big XML holds the services of all networks: network elements with mcc and, optionally,
 * mnc (none matches every network of the country) around one service element each; the parser
 * then takes the one of the device's network.
 */
public final class ServiceXmlParser {
    private final Context context;
    /**
     * The XML's service id must equal this when it has one, and the built Service2 always gets
     * this id together with the secret.
     */
    private final String serviceId;
    private final String secret;
    private final NetworkInfo2 network;

    /**
     * For the small XML of the current network.
     */
    public ServiceXmlParser(Context context, String serviceId, String secret) {
        this(context, serviceId, secret, null);
    }

    /**
     * For the big XML, choosing the service of that network.
     */
    public ServiceXmlParser(Context context, String serviceId, String secret, NetworkInfo2 network) {
        this.context = context;
        this.serviceId = serviceId;
        this.secret = secret;
        this.network = network;
    }

    /**
     * @throws ApiException code 2 (locks the file) when the XML is for another service, 5 when the
     *                      big XML has no service for the country, 7 none for the network, -5
     *                      when the XML is broken
     */
    public Service2 parse(InputStream in) throws IOException {
        try {
            // A null encoding lets the parser detect the encoding from the stream or the XML
            // declaration.
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, null);
            boolean countryFound = false;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("network".equalsIgnoreCase(tag) && network != null) {
                        String mcc = parser.getAttributeValue(null, "mcc");
                        String mnc = parser.getAttributeValue(null, "mnc");
                        // A missing mcc attribute never matches. For example, take a device on
                        // 248/01 and two elements, mcc=248 mnc=02 followed by mcc=248 with no mnc:
                        // the first only marks the country as found and is skipped, and the second
                        // matches, so its service is read. The first match in document order wins,
                        // so a country-wide element placed before a specific one takes precedence.
                        if (network.getMcc().equals(mcc)) {
                            countryFound = true;
                            if (TextUtils.isEmpty(mnc) || network.getMnc().equals(mnc)) {
                                return readServiceIn(parser);
                            }
                        }
                        // Skipping the whole element keeps the services of other networks from
                        // being seen; the loop's next() then moves past its end tag.
                        skip(parser);
                    } else if ("service".equalsIgnoreCase(tag) && network == null) {
                        // Without a network, network elements are not skipped, so the first
                        // service element at any depth is read.
                        return readService(parser);
                    }
                }
                event = parser.next();
            }
            // Reaching the end means the small XML had no service, or the big XML had no matching
            // network; countryFound then decides between code 7 and code 5.
            if (network == null) {
                throw new ApiException(false, -5, "no service element");
            }
            if (countryFound) {
                throw new ApiException(false, 7, "Unsupported network");
            }
            throw new ApiException(false, 5, "Unsupported country");
        } catch (XmlPullParserException | RuntimeException e) {
            throw new ApiException(false, -5, "reason: " + e.getMessage());
        }
    }

    private Service2 readServiceIn(XmlPullParser parser) throws XmlPullParserException, IOException {
        // On a START_TAG, getDepth equals the depth of the matching END_TAG, so the loop stops at
        // this network element's own end tag; the END_DOCUMENT test ends it on truncated input.
        int depth = parser.getDepth();
        int event = parser.next();
        while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth) && event != XmlPullParser.END_DOCUMENT) {
            // Only the first service child is read; the rest of the network element stays unread
            // because parsing ends here.
            if (event == XmlPullParser.START_TAG && "service".equalsIgnoreCase(parser.getName())) {
                return readService(parser);
            }
            event = parser.next();
        }
        throw new ApiException(false, 7, "Unsupported network");
    }

    /**
     * A null namespace looks the attribute up by its plain name and yields null when it is absent.
     */
    private static String attr(XmlPullParser parser, String name) {
        return parser.getAttributeValue(null, name);
    }

    /**
     * Precondition: the parser is on a START_TAG. It returns on that element's END_TAG, whatever
     * nesting lies inside, so the caller's next() continues with the sibling after it.
     */
    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        int event = parser.next();
        while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth) && event != XmlPullParser.END_DOCUMENT) {
            event = parser.next();
        }
    }

    private Service2 readService(XmlPullParser parser) throws XmlPullParserException, IOException {
        String id = attr(parser, "id");
        // A missing or empty id is accepted, while a different one gives code 2; the Service2
        // never takes its id from the XML.
        if (!TextUtils.isEmpty(id) && !id.equals(serviceId)) {
            throw new ApiException(true, 2, "Service not found.", true);
        }
        Service2 service = new Service2(serviceId, secret);
        service.name = attr(parser, "name");
        service.setVat(attr(parser, "vat"));
        service.setCreditName(attr(parser, "credit_name"));
        service.setSandbox(DeviceInfo.getBooleanAttribute(parser, "sandbox", false));
        service.setSubscription(DeviceInfo.getBooleanAttribute(parser, "subscription", false));
        service.setSubscriptionPeriod(attr(parser, "subscription_period"));
        service.setVirtualCreditSales(DeviceInfo.getBooleanAttribute(parser, "virtual_credits", false));
        // pending_text is the only boolean here that defaults to true when absent; sandbox,
        // subscription and virtual_credits default to false.
        service.setPendingTextEnabled(DeviceInfo.getBooleanAttribute(parser, "pending_text", true));
        service.setAlternativeFlow(attr(parser, "alternative_flow"));
        // The value is checked for blankness before parsing and then trimmed, so timeout=" 60 "
        // gives 60; a value such as "60s" fails parseLong and becomes code -5 in parse.
        if (!TextUtils.isEmpty(attr(parser, "timeout"))) {
            service.setTimeout(Long.parseLong(attr(parser, "timeout").trim()));
        }
        if (!TextUtils.isEmpty(attr(parser, "dcb"))) {
            service.setDcbType(Integer.parseInt(attr(parser, "dcb").trim()));
        }
        // Reads children until the service's own end tag; readChild's skip and nextText calls
        // consume an element through its end tag, so nested content is not taken for another
        // child.
        int depth = parser.getDepth();
        int event = parser.next();
        while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth) && event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                readChild(parser, service);
            }
            event = parser.next();
        }
        return service;
    }

    private void readChild(XmlPullParser parser, Service2 service) throws XmlPullParserException, IOException {
        // Lower-casing makes tag names case-insensitive. lang is read for every tag, but only
        // info, legal and pending use it, and any value other than "en", including none, counts as
        // local text.
        String tag = parser.getName().toLowerCase();
        boolean english = "en".equalsIgnoreCase(attr(parser, "lang"));
        if ("support".equals(tag)) {
            service.setSupportWebsite(attr(parser, "website"));
            service.setSupportEmail(attr(parser, "email"));
            service.setSupportPhone(attr(parser, "phone"));
            skip(parser);
        } else if ("info".equals(tag)) {
            // nextText returns the element's text and stops on its end tag; a child element inside
            // makes it throw, which parse turns into code -5.
            String text = parser.nextText();
            if (english) {
                service.setEnglishInfo(text);
            } else {
                service.setLocalInfo(text);
            }
        } else if ("legal".equals(tag)) {
            String text = parser.nextText();
            if (english) {
                service.setEnglishLegal(text);
            } else {
                service.setLocalLegal(text);
            }
        } else if ("pending".equals(tag)) {
            String text = parser.nextText();
            if (english) {
                service.setEnglishPending(text);
            } else {
                service.setLocalPending(text);
            }
        } else if ("footer".equals(tag)) {
            service.setFooterLinkText(attr(parser, "link_text"));
            service.setFooterLinkUrl(attr(parser, "link_url"));
            service.setFooter(parser.nextText());
        } else if ("confirmation".equals(tag)) {
            service.setConfirmationText(parser.nextText());
        } else if ("confirmation_html".equals(tag)) {
            service.setConfirmationHtml(parser.nextText());
        } else if ("price".equals(tag)) {
            // readPrice reads only attributes, so skip afterwards moves past the price element's
            // end tag; each price element gives one addPrice call.
            service.addPrice(readPrice(parser));
            skip(parser);
        } else if ("action".equals(tag)) {
            Action2 action = DeviceInfo.parseAction(context, service, parser, 1);
            // An action whose type is "cancel" in any case becomes the cancel action instead of a
            // regular one; a null result is dropped.
            if (action != null && "cancel".equalsIgnoreCase(action.getType())) {
                service.setDcbCancelAction(action);
            } else if (action != null) {
                service.addDcbAction(action);
            }
        } else if ("ccb_action".equals(tag)) {
            // Unlike the dcb actions, this result is set even when it is null.
            service.setCcbAction(DeviceInfo.parseAction(context, service, parser, 2));
        } else if ("ccb_encryption".equals(tag)) {
            // The element's presence alone turns encryption on; a missing key attribute leaves the
            // key null.
            service.setCcbEncEnabled(true);
            service.setCcbEncKey(attr(parser, "key"));
            skip(parser);
        } else {
            // Unknown elements are passed over together with everything they contain.
            skip(parser);
        }
    }

    /**
     * Absent attributes come back null; amount and the credit values stay strings, and
     * vat_included defaults to false. The caller must move the parser past the element afterwards.
     */
    private static Price readPrice(XmlPullParser parser) {
        Price price = new Price();
        price.setCode(attr(parser, "code"));
        price.setAmount(attr(parser, "amount"));
        price.setCurrency(attr(parser, "currency"));
        price.setVatIncluded(DeviceInfo.getBooleanAttribute(parser, "vat_included", false));
        price.setShortcode(attr(parser, "shortcode"));
        price.setKeyword(attr(parser, "keyword"));
        price.setProductName(attr(parser, "product_name"));
        price.setDisplay(attr(parser, "display"));
        price.setCreditsAmount(attr(parser, "credits_amount"));
        price.setCreditsName(attr(parser, "credits_name"));
        price.setCreditsDisplay(attr(parser, "credits_display"));
        price.setOptInShortcode(attr(parser, "optin_shortcode"));
        price.setOptInKeyword(attr(parser, "optin_keyword"));
        price.setOptInMtPattern(attr(parser, "optin_mt_pattern"));
        return price;
    }
}
