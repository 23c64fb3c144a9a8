/*
 * Holds one payment service's configuration: identifiers, display texts, prices, and the
 * carrier-billing actions with their CCB and cancel variants. It is built from two strings or from
 * a Bundle, and toBundle writes the same keys back. Nested action bundles come from each action's
 * toBundle and are rebuilt through DeviceInfo.createAction. The DCB actions form a first-in,
 * first-out queue that ActionRunner drains through pollDcbAction. toBundle drains it as well, so
 * serialising a service leaves its queue empty. validate checks the required fields, and getMode
 * chooses between the CCB mode and the DCB type.
 */
package mobilepay.lib.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import mobilepay.lib.ApiException;
import mobilepay.lib.DeviceInfo;
import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;

public final class Service2 implements ServiceInfo {
    /**
     * Changed only through setExtraEnabled; neither constructor nor toBundle handles it.
     */
    public boolean extraEnabled;
    /**
     * With value 1, validate requires at least one queued DCB action.
     */
    public int dcbType = 0;
    /**
     * Default of 60, used also when a bundle lacks "TIMEOUT".
     */
    public long timeout = 60L;
    public String confirmationText = null;
    public String confirmationHtml = null;
    /**
     * Price objects; getPriceCount counts these, not the "PRICE_COUNT" bundle value.
     */
    public ArrayList prices = new ArrayList();
    /**
     * Queue of actions in run order; add appends and poll removes from the front.
     */
    public LinkedList dcbActions = new LinkedList();
    public String serviceId;
    /**
     * Appended to the string HttpAction hashes for its signature, and returned by getAppId.
     */
    public String inAppSecret;
    public String name;
    public boolean sandbox;
    public boolean subscription;
    public String subscriptionPeriod;
    public boolean virtualCreditSales;
    public String vat;
    public String creditName;
    public String supportWebsite;
    public String supportEmail;
    public String supportPhone;
    public String englishInfo;
    public String localInfo;
    public String englishLegal;
    public String localLegal;
    public String englishPending;
    public String localPending;
    public String footer;
    public String footerLinkText;
    public String footerLinkUrl;
    public String alternativeFlow;
    public boolean pendingTextEnabled;
    /**
     * When non-null, getMode and getType report 4 whatever the dcbType.
     */
    public Action2 ccbAction;
    public boolean ccbEncEnabled;
    public String ccbEncKey;
    /**
     * Run by ActionRunner on its own thread after a confirm step fails or a stop is requested.
     */
    public Action2 dcbCancelAction;

    /**
     * Leaves every other field at its default; pendingTextEnabled starts false here, while the
     * Bundle constructor defaults it to true.
     */
    public Service2(String serviceId, String inAppSecret) {
        this.serviceId = serviceId;
        this.inAppSecret = inAppSecret;
    }

    public Service2(Context context, Bundle bundle2) {
        // A null bundle leaves the fields at their defaults.
        if (bundle2 != null) {
            this.serviceId = bundle2.getString("SERVICEID");
            this.inAppSecret = bundle2.getString("APPID");
            this.name = bundle2.getString("NAME");
            this.sandbox = bundle2.getBoolean("IS_SANDBOX");
            this.subscription = bundle2.getBoolean("isSubscription");
            this.subscriptionPeriod = bundle2.getString("subscriptionPeriod");
            this.virtualCreditSales = bundle2.getBoolean("VIRTUAL_CREDIT_SALES", false);
            this.vat = bundle2.getString("VAT");
            // Falls back to 60, the same as the field default.
            this.timeout = bundle2.getLong("TIMEOUT", 60L);
            this.creditName = bundle2.getString("CREDIT_NAME");
            this.supportWebsite = bundle2.getString("SUPPORTWEBSITE");
            this.supportEmail = bundle2.getString("SUPPORTEMAIL");
            this.supportPhone = bundle2.getString("SUPPORTPHONE");
            this.englishInfo = bundle2.getString("ENGLISHINFO");
            this.localInfo = bundle2.getString("LOCALINFO");
            this.englishLegal = bundle2.getString("ENGLISHLEGAL");
            this.localLegal = bundle2.getString("LOCALLEGAL");
            this.englishPending = bundle2.getString("ENGLISHPENDING");
            this.localPending = bundle2.getString("LOCALPENDING");
            this.footer = bundle2.getString("FOOTER");
            this.footerLinkText = bundle2.getString("FOOTER_LINK_TEXT");
            this.footerLinkUrl = bundle2.getString("FOOTER_LINK_URL");
            this.alternativeFlow = bundle2.getString("ALTERNATIVE_FLOW");
            this.pendingTextEnabled = bundle2.getBoolean("ENABLE_PENDING_TEXT", true);
            this.confirmationText = bundle2.getString("KEY_CONFIRMATION_TEXT");
            this.confirmationHtml = bundle2.getString("KEY_CONFIRMATION_HTML");
            // Replaces the initial empty list with the stored list.
            this.prices = (ArrayList) bundle2.getSerializable("PRICES");
            if (bundle2.getBundle("KEY_OFFER_TRIGGER") != null) {
                DeviceInfo.createAction(context, this, bundle2.getBundle("KEY_OFFER_TRIGGER"));
            }
            Bundle bundleget = bundle2.getBundle("KEY_CCB_ACTION");
            // ccbAction stays null when the bundle has no CCB entry or createAction returns null;
            // in both cases getMode falls back to dcbType.
            if (bundleget != null) {
                this.ccbAction = DeviceInfo.createAction(context, this, bundleget);
                if (this.ccbAction != null) {
                    StringBuilder sbName = new StringBuilder("Setting ");
                    sbName.append(this.ccbAction.getName());
                    sbName.append(" to ccbAction");
                    Logger2 logger2 = Log3.LOGGER;
                } else {
                    Logger2 logger2again = Log3.LOGGER;
                }
            } else {
                this.ccbAction = null;
            }
            this.ccbEncEnabled = bundle2.getBoolean("KEY_CCB_ENC_ENABLED", false);
            this.ccbEncKey = bundle2.getString("KEY_CCB_ENC_KEY");
            // "PRICE_COUNT" holds the number of DCB actions, as written by toBundle. For example,
            // 3 reads "DCB_0", "DCB_1" and "DCB_2" and queues them in that order.
            int i = bundle2.getInt("PRICE_COUNT", 0);
            Bundle bundleget2 = bundle2.getBundle("DCB_CANCEL");
            if (bundleget2 != null) {
                this.dcbCancelAction = DeviceInfo.createAction(context, this, bundleget2);
            }
            StringBuilder sbCount = new StringBuilder("MpService reading ");
            sbCount.append(i);
            sbCount.append(" DCB actions");
            Logger2 logger2 = Log3.LOGGER;
            for (int i1 = 0; i1 < i; i1++) {
                Action2 a2 = DeviceInfo.createAction(context, this, bundle2.getBundle("DCB_" + i1));
                StringBuilder sbName2 = new StringBuilder("Adding ");
                sbName2.append(a2.getName());
                sbName2.append(" to dcbActions");
                Logger2 logger2again2 = Log3.LOGGER;
                this.dcbActions.add(a2);
            }
            StringBuilder sbCount2 = new StringBuilder("DcbActions count: ");
            sbCount2.append(this.dcbActions.size());
            Logger2 logger2again3 = Log3.LOGGER;
            // Missing "IS_DCB" gives type 0.
            this.dcbType = bundle2.getInt("IS_DCB", 0);
        }
    }

    public final void validate() throws ApiException {
        // Checks run in a fixed order and only the first failure is reported, each with code -4.
        // Info and legal texts pass if either the local or the English version is non-empty. For
        // example, an empty serviceId and an empty secret report only the serviceId error.
        if (TextUtils.isEmpty(this.serviceId)) {
            throw new ApiException(true, -4, "Service validation error: service field serviceId is empty");
        } else if (TextUtils.isEmpty(this.inAppSecret)) {
            throw new ApiException(true, -4, "Service validation error: service field inAppSecret is empty");
        } else if (TextUtils.isEmpty(this.localInfo) && TextUtils.isEmpty(this.englishInfo)) {
            throw new ApiException(true, -4, "Service validation error: service info text should be specified");
        } else if (TextUtils.isEmpty(this.localLegal) && TextUtils.isEmpty(this.englishLegal)) {
            throw new ApiException(true, -4, "Service validation error: service legal text should be specified");
        } else if (this.dcbType == 1 && this.dcbActions.isEmpty()) {
            throw new ApiException(true, -4, "Service validation error: if dcb active, service dcb actions can't be empty");
        }
    }

    @Override
    public final String toString() {
        // Prices are listed inside braces with ", " between them; the trailing separator is cut,
        // so two prices give "{p1, p2}" and none gives "{}".
        StringBuilder sb1 = new StringBuilder();
        sb1.append('{');
        Iterator iter1 = this.prices.iterator();
        while (iter1.hasNext()) {
            sb1.append(((Price) iter1.next()).toString());
            sb1.append(", ");
        }
        if (!this.prices.isEmpty()) {
            sb1.delete(sb1.length() - 2, sb1.length());
        }
        sb1.append('}');
        StringBuilder sb = new StringBuilder();
        // Only identity, texts, prices, support contacts, VAT and the credit-sales flag are
        // printed; actions and flow settings are left out.
        sb.append("MpService [");
        sb.append("inAppSecret=");
        sb.append(this.inAppSecret);
        sb.append(", englishInfo=");
        sb.append(this.englishInfo);
        sb.append(", englishLegal=");
        sb.append(this.englishLegal);
        sb.append(", serviceId=");
        sb.append(this.serviceId);
        sb.append(", localInfo=");
        sb.append(this.localInfo);
        sb.append(", localLegal=");
        sb.append(this.localLegal);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", prices=");
        sb.append(sb1.toString());
        sb.append(", supportEmail=");
        sb.append(this.supportEmail);
        sb.append(", supportPhone=");
        sb.append(this.supportPhone);
        sb.append(", supportWebsite=");
        sb.append(this.supportWebsite);
        sb.append(", vat=");
        sb.append(this.vat);
        sb.append(", virtualCreditSales=");
        sb.append(this.virtualCreditSales);
        sb.append("]");
        return sb.toString();
    }

    public final boolean isExtraEnabled() {
        return this.extraEnabled;
    }

    public final boolean isSubscription() {
        return this.subscription;
    }

    public final String getSubscriptionPeriod() {
        return this.subscriptionPeriod;
    }

    public final boolean isSandbox() {
        return this.sandbox;
    }

    public final boolean isPendingTextEnabled() {
        return this.pendingTextEnabled;
    }

    public final String getAlternativeFlow() {
        return this.alternativeFlow;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final String getInAppSecret() {
        return this.inAppSecret;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isVirtualCreditSales() {
        return this.virtualCreditSales;
    }

    public final String getEnglishInfo() {
        return this.englishInfo;
    }

    public final String getLocalInfo() {
        return this.localInfo;
    }

    public final String getEnglishLegal() {
        return this.englishLegal;
    }

    public final String getLocalLegal() {
        return this.localLegal;
    }

    /**
     * Counts the prices list.
     */
    public final int getPriceCount() {
        return this.prices.size();
    }

    public final int getDcbActionCount() {
        return this.dcbActions.size();
    }

    public final Action2 pollDcbAction() {
        // Removes and returns the front action, or null when the queue is empty; ActionRunner
        // checks getDcbActionCount first.
        return (Action2) this.dcbActions.poll();
    }

    // 4 whenever a CCB action is set, otherwise the DCB type
    public final int getMode() {
        return this.ccbAction != null ? 4 : this.dcbType;
    }

    public final String getVat() {
        return this.vat;
    }

    public final String getConfirmationText() {
        return this.confirmationText;
    }

    public final Bundle toBundle() {
        // Keys mirror the Bundle constructor; the CCB and cancel actions are written only when
        // set.
        Bundle bundlePut = new Bundle();
        bundlePut.putString("SERVICEID", this.serviceId);
        bundlePut.putString("APPID", this.inAppSecret);
        bundlePut.putString("NAME", this.name);
        bundlePut.putBoolean("IS_SANDBOX", this.sandbox);
        bundlePut.putBoolean("isSubscription", this.subscription);
        bundlePut.putString("subscriptionPeriod", this.subscriptionPeriod);
        bundlePut.putBoolean("VIRTUAL_CREDIT_SALES", this.virtualCreditSales);
        bundlePut.putString("VAT", this.vat);
        bundlePut.putString("CREDIT_NAME", this.creditName);
        bundlePut.putLong("TIMEOUT", this.timeout);
        bundlePut.putString("SUPPORTWEBSITE", this.supportWebsite);
        bundlePut.putString("SUPPORTEMAIL", this.supportEmail);
        bundlePut.putString("SUPPORTPHONE", this.supportPhone);
        bundlePut.putString("ENGLISHINFO", this.englishInfo);
        bundlePut.putString("LOCALINFO", this.localInfo);
        bundlePut.putString("ENGLISHLEGAL", this.englishLegal);
        bundlePut.putString("LOCALLEGAL", this.localLegal);
        bundlePut.putString("ENGLISHPENDING", this.englishPending);
        bundlePut.putString("LOCALPENDING", this.localPending);
        bundlePut.putString("FOOTER", this.footer);
        bundlePut.putString("FOOTER_LINK_TEXT", this.footerLinkText);
        bundlePut.putString("FOOTER_LINK_URL", this.footerLinkUrl);
        bundlePut.putString("ALTERNATIVE_FLOW", this.alternativeFlow);
        bundlePut.putBoolean("ENABLE_PENDING_TEXT", this.pendingTextEnabled);
        bundlePut.putString("KEY_CONFIRMATION_TEXT", this.confirmationText);
        bundlePut.putString("KEY_CONFIRMATION_HTML", this.confirmationHtml);
        bundlePut.putSerializable("PRICES", this.prices);
        bundlePut.putBoolean("KEY_CCB_ENC_ENABLED", this.ccbEncEnabled);
        bundlePut.putString("KEY_CCB_ENC_KEY", this.ccbEncKey);
        Action2 ccb = this.ccbAction;
        if (ccb != null) {
            Logger2 logger2 = Log3.LOGGER;
            bundlePut.putBundle("KEY_CCB_ACTION", ccb.toBundle());
        }
        Action2 cancel = this.dcbCancelAction;
        if (cancel != null) {
            bundlePut.putBundle("DCB_CANCEL", cancel.toBundle());
        }
        bundlePut.putInt("IS_DCB", this.dcbType);
        // The DCB action count is stored under "PRICE_COUNT" before the queue is drained, so the
        // constructor knows how many "DCB_i" entries to read.
        bundlePut.putInt("PRICE_COUNT", this.dcbActions.size());
        StringBuilder sbCount = new StringBuilder("MpService persisting ");
        sbCount.append(this.dcbActions.size());
        sbCount.append(" DCB actions");
        Logger2 logger2again = Log3.LOGGER;
        int i1 = 0;
        // polling empties the DCB action queue while it is written out
        while (this.dcbActions.size() > 0) {
            // After this loop getDcbActionCount is 0, so a later ActionRunner run on this same
            // object finds no actions.
            bundlePut.putBundle("DCB_" + i1, pollDcbAction().toBundle());
            i1++;
        }
        return bundlePut;
    }

    public final void clearPrices() {
        // Empties the list in place; getPriceCount then returns 0.
        this.prices.clear();
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final String getEnglishPending() {
        return this.englishPending;
    }

    public final String getLocalPending() {
        return this.localPending;
    }

    public final Action2 getDcbCancelAction() {
        return this.dcbCancelAction;
    }

    public final String getConfirmationHtml() {
        return this.confirmationHtml;
    }

    public final String getFooter() {
        return this.footer;
    }

    public final void setPendingTextEnabled(boolean z) {
        // Persisted under "ENABLE_PENDING_TEXT"; the Bundle constructor treats a missing key as
        // true.
        this.pendingTextEnabled = z;
    }

    public final void setVirtualCreditSales(boolean z) {
        this.virtualCreditSales = z;
    }

    public final void setSupportPhone(String str) {
        this.supportPhone = str;
    }

    public final void setEnglishInfo(String str) {
        this.englishInfo = str;
    }

    public final void setLocalInfo(String str) {
        this.localInfo = str;
    }

    public final void setEnglishLegal(String str) {
        this.englishLegal = str;
    }

    public final void setLocalLegal(String str) {
        this.localLegal = str;
    }

    public final void setCcbEncKey(String str) {
        this.ccbEncKey = str;
    }

    public final void setVat(String str) {
        // Stored as given and written to the bundle under "VAT".
        this.vat = str;
    }

    public final void setConfirmationText(String str) {
        this.confirmationText = str;
    }

    public final void setCreditName(String str) {
        this.creditName = str;
    }

    public final void setEnglishPending(String str) {
        this.englishPending = str;
    }

    public final void setLocalPending(String str) {
        this.localPending = str;
    }

    public final void setConfirmationHtml(String str) {
        this.confirmationHtml = str;
    }

    public final void setFooterLinkText(String str) {
        this.footerLinkText = str;
    }

    public final void setFooterLinkUrl(String str) {
        this.footerLinkUrl = str;
    }

    public final void setFooter(String str) {
        this.footer = str;
    }

    public final void setSupportWebsite(String str) {
        this.supportWebsite = str;
    }

    public final void setSupportEmail(String str) {
        this.supportEmail = str;
    }

    public final void setCcbEncEnabled(boolean z) {
        // Persisted with the CCB encryption key under the "KEY_CCB_ENC_*" keys.
        this.ccbEncEnabled = z;
    }

    public final void setExtraEnabled(boolean z) {
        this.extraEnabled = z;
    }

    public final void setSubscription(boolean z) {
        this.subscription = z;
    }

    public final void addDcbAction(Action2 action2) {
        // Appends to the end of the queue, so the action runs after every action already queued.
        this.dcbActions.add(action2);
    }

    public final void setDcbCancelAction(Action2 action2) {
        // Replaces the action ActionRunner launches on a cancelled run; toBundle writes it under
        // "DCB_CANCEL".
        this.dcbCancelAction = action2;
    }

    public final void setDcbType(int i) {
        // Setting 1 makes validate demand at least one queued action; getMode reports this value
        // only while no CCB action is set.
        this.dcbType = i;
    }

    public final void setSandbox(boolean z) {
        this.sandbox = z;
    }

    public final void setAlternativeFlow(String str) {
        this.alternativeFlow = str;
    }

    public final void addPrice(Price price) {
        // Appends to the list; getPrice indexes it in insertion order.
        this.prices.add(price);
    }

    public final Price getPrice(int i) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getPriceCount() - 1.
        return (Price) this.prices.get(i);
    }

    public final void setCcbAction(Action2 action2) {
        // Passing null returns getMode to the DCB type.
        this.ccbAction = action2;
    }

    public final void setTimeout(long j) {
        this.timeout = j;
    }

    public final void setSubscriptionPeriod(String str) {
        this.subscriptionPeriod = str;
    }

    @Override
    public final String getServiceName() {
        // Same value as getName.
        return this.name;
    }

    @Override
    public final String getAppId() {
        // Returns the in-app secret, the value stored under "APPID".
        return this.inAppSecret;
    }

    /**
     * The payment mode (see getMode): 0 is SMS.
     */
    @Override
    public final int getType() {
        return getMode();
    }

    /**
     * A confirmation text or HTML makes the user confirm the payment once more (dialog 7).
     */
    public final boolean isConfirmRequired() {
        // TextUtils.isEmpty treats both null and "" as absent.
        return !TextUtils.isEmpty(this.confirmationText) || !TextUtils.isEmpty(this.confirmationHtml);
    }
}
