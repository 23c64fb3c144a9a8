/*
 * Reads a payment-status XML reply, updating a given PaymentMessage and registering actions on a
 * Service2. For each payment element it keeps the code attribute for getCode and, when the final
 * attribute holds, applies the status mapped by toStatus. The element's children are then walked.
 * Action elements become actions, and one typed cancel replaces the cancel action. Each event
 * inside events becomes an EventRule gathering its action children, and text and error children
 * are read and dropped. Failures other than IOException become an ApiException with code -5.
 */
package mobilepay.lib;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import mobilepay.lib.model.Action2;
import mobilepay.lib.model.PaymentMessage;
import mobilepay.lib.model.Service2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class PaymentStatusParser {

	public Context context;

	public Service2 actions;
	public PaymentMessage payment;

	/**
	 * Overwritten by each payment element, so the last one wins; it is null until one is read, or
	 * when the attribute is missing.
	 */
	public String code = null;

	public PaymentStatusParser(Context context, Service2 actions,
			PaymentMessage payment) {
		this.context = context;
		this.actions = actions;
		this.payment = payment;
	}

	public final String getCode() {
		return code;
	}

	public final void parsePaymentStatus(final InputStream in)
			throws IOException {
		String statusValue;
		boolean isFinal;
		try {

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(in, null);
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (xpp.getEventType() == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("payment")) {
					statusValue = xpp.getAttributeValue(null, "status");
					isFinal = DeviceInfo
							.getBooleanAttribute(xpp, "final", false);
					code = xpp.getAttributeValue(null, "code");
					if (isFinal)
						payment.applyStatusReply(toStatus(statusValue));

					// Still the payment's start tag, so the child loop runs; it ends at the first
					// end tag it reaches.
					eventType = xpp.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT
							&& eventType != XmlPullParser.END_TAG) {
						if (xpp.getEventType() == XmlPullParser.START_TAG) {
							if (xpp.getName().equalsIgnoreCase("action")) {
								Action2 action = readAction(xpp);
								if (action != null) {
									if ("cancel".equalsIgnoreCase(action.getType()))
										actions.setDcbCancelAction(action);
									else
										actions.addDcbAction(action);
								}
							} else if (xpp.getName().equalsIgnoreCase("text")) {
								xpp.nextText();
							} else if (xpp.getName().equalsIgnoreCase("error")) {
								xpp.getAttributeValue(null, "text");
								// Moves to the error's end tag so that next() below skips it
								// instead of ending the loop.
								xpp.nextText();
							} else if (xpp.getName().equalsIgnoreCase("events")) {
								eventType = xpp.getEventType();
								while (eventType != XmlPullParser.END_DOCUMENT
										&& eventType != XmlPullParser.END_TAG) {
									if ((xpp.getEventType() == XmlPullParser.START_TAG)
											&& (xpp.getName()
													.equalsIgnoreCase("event"))) {
										// Starts at the event's own start tag, so the rule loop
										// runs; it collects action children until the first end
										// tag.
										int ruleEventType = xpp.getEventType();
										String type = xpp.getAttributeValue(
												null, "type");
										String pattern = xpp.getAttributeValue(
												null, "pattern");
										EventRule eventRule = new EventRule(
												type, pattern);
										while ((ruleEventType != XmlPullParser.END_DOCUMENT)
												&& (ruleEventType != XmlPullParser.END_TAG)) {
											if ((xpp.getEventType() == XmlPullParser.START_TAG)
													&& (xpp.getName()
															.equalsIgnoreCase("action"))) {
												Action2 ruleAction = readAction(xpp);
												if (ruleAction != null)
													eventRule.addAction(ruleAction);
											}
											ruleEventType = xpp.next();
										}
										// Each rule is registered through the same call as
										// ordinary actions.
										actions.addDcbAction(eventRule);
									}
									eventType = xpp.next();
								}
							}
						}
						eventType = xpp.next();
					}
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			// The stack trace is printed before the exception is passed on or converted.
			e.printStackTrace();
			if (e instanceof IOException) {
				throw ((IOException) e);
			}
			throw new ApiException(false, -5,
					"reason: " + e.getMessage());
		}
	}

	private Action2 readAction(XmlPullParser parser) {
		return DeviceInfo.parseAction(context, actions, parser, 1);
	}

	/**
	 * Maps a reply status to a billing status: ok in any case gives CONFIRMED, failed gives
	 * BILLFAIL, and null or anything else, such as pending, gives NOTCONFIRMED.
	 */
	public static String toStatus(String status) {
		if (status == null) {
			return "NOTCONFIRMED";
		}
		if (status.equalsIgnoreCase("ok")) {
			return "CONFIRMED";
		}
		if (status.equalsIgnoreCase("failed")) {
			return "BILLFAIL";
		}
		return "NOTCONFIRMED";
	}
}
