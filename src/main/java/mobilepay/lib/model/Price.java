package mobilepay.lib.model;

import java.io.Serializable;

import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;

public final class Price implements Serializable, PriceInfo {
    public String amount, currency, code, display, productName, shortcode,
            keyword, creditsAmount, creditsName, optInShortcode, optInKeyword,
            optInMtPattern, creditsDisplay, optInDisplay, optInName,
            creditsDisplayPart, optInCode;
    public boolean vatIncluded, vatFlag;
    public boolean creditsEnabled = true;
    public double creditsMultiplier = 1.0;

    public final String getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getCode() {
        return code;
    }

    public final boolean isVatIncluded() {
        return vatIncluded;
    }

    public final String getDisplay() {
        return display;
    }

    public final String getProductName() {
        return productName;
    }

    public final String getShortcode() {
        return shortcode;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final String getCreditsName() {
        return creditsName;
    }

    /**
     * @param creditsDisplay
     *            the credits display text to set
     */
    public final void setCreditsDisplay(final String creditsDisplay) {
        this.creditsDisplay = creditsDisplay;
    }

    /**
     * @param optInShortcode
     *            the opt in shortcode to set
     */
    public final void setOptInShortcode(final String optInShortcode) {
        this.optInShortcode = optInShortcode;
    }

    /**
     * @param optInKeyword
     *            the opt in keyword to set
     */
    public final void setOptInKeyword(final String optInKeyword) {
        this.optInKeyword = optInKeyword;
    }

    /**
     * @param optInMtPattern
     *            the opt in MT pattern to set
     */
    public final void setOptInMtPattern(final String optInMtPattern) {
        this.optInMtPattern = optInMtPattern;
    }

    /**
     * @param optInDisplay
     *            the opt in display text to set
     */
    public final void setOptInDisplay(final String optInDisplay) {
        this.optInDisplay = optInDisplay;
    }

    /**
     * @param optInName
     *            the opt in name to set
     */
    public final void setOptInName(final String optInName) {
        this.optInName = optInName;
    }

    /**
     * @param creditsDisplayPart
     *            the credits display part to set
     */
    public final void setCreditsDisplayPart(final String creditsDisplayPart) {
        this.creditsDisplayPart = creditsDisplayPart;
    }

    /**
     * @param optInCode
     *            the opt in code
     */
    public final void setOptInCode(final String optInCode) {
        this.optInCode = optInCode;
    }

    /**
     * @return the credits multiplier value.
     */
    public final double getCreditsMultiplier() {
        return creditsMultiplier;
    }

    /**
     * @return true if credits are multiplied
     */
    public final boolean isCreditsEnabled() {
        return creditsEnabled;
    }

    /**
     * @return the credits display with the credits amount replaced by the
     *         multiplied amount when credits are enabled
     */
    public final String getCreditsDisplayText() {
        if (creditsEnabled && creditsAmount != null && creditsDisplay != null) {
            final String computedCreditsAmount = computeCreditsAmount();
            if (computedCreditsAmount != null) {
                return creditsDisplay.replaceFirst(creditsAmount,
                        computedCreditsAmount);
            }
        }
        return creditsDisplay;
    }

    @Override
    public final String toString() {
        return "Price [amount=" + amount + ", code=" + code + ", productName="
                + productName + ", creditsAmount=" + creditsAmount
                + ", creditsDisplay=" + creditsDisplay + ", creditsName="
                + creditsName + ", currency=" + currency + ", display="
                + display + ", keyword=" + keyword + ", optInKeyword="
                + optInKeyword + ", optInMtPattern=" + optInMtPattern
                + ", optInShortcode=" + optInShortcode + ", shortcode="
                + shortcode + ", vatIncluded=" + vatIncluded + "]";
    }

    /**
     * @return the credits amount multiplied by the credits multiplier, or the
     *         unchanged amount when credits are disabled or the amount is not
     *         a number
     */
    public final String computeCreditsAmount() {
        if (creditsEnabled) {
            try {
                return Integer.toString((int) Math.floor(Integer
                        .parseInt(creditsAmount) * creditsMultiplier));
            }
            catch (final NumberFormatException nfe) {
                new StringBuilder("Failed to parse credit amount: '")
                        .append(creditsAmount).append("'");
                final Logger2 logger = Log3.logger;
                return creditsAmount;
            }
        }
        return creditsAmount;
    }

    /**
     * @param amount
     *            the amount to set
     */
    public final void setAmount(final String amount) {
        this.amount = amount;
    }

    /**
     * @param currency
     *            the currency to set
     */
    public final void setCurrency(final String currency) {
        this.currency = currency;
    }

    /**
     * @param code
     *            the code to set
     */
    public final void setCode(final String code) {
        this.code = code;
    }

    /**
     * @param display
     *            the display to set
     */
    public final void setDisplay(final String display) {
        this.display = display;
    }

    /**
     * @param productName
     *            the productName to set
     */
    public final void setProductName(final String productName) {
        this.productName = productName;
    }

    /**
     * @param shortcode
     *            the shortcode to set
     */
    public final void setShortcode(final String shortcode) {
        this.shortcode = shortcode;
    }

    /**
     * @param keyword
     *            the keyword to set
     */
    public final void setKeyword(final String keyword) {
        this.keyword = keyword;
    }

    /**
     * @param creditsAmount
     *            the creditsAmount to set
     */
    public final void setCreditsAmount(final String creditsAmount) {
        this.creditsAmount = creditsAmount;
    }

    /**
     * @param creditsName
     *            the creditsName to set
     */
    public final void setCreditsName(final String creditsName) {
        this.creditsName = creditsName;
    }

    /**
     * @return the optInShorcode
     */
    public final String getOptInShorcode() {
        return optInShortcode;
    }

    /**
     * @return the optInKeyword
     */
    public final String getOptInKeyword() {
        return optInKeyword;
    }

    /**
     * @return the optInMtPattern
     */
    public final String getOptInMtPattern() {
        return optInMtPattern;
    }

    /**
     * @return the VAT flag
     */
    public final boolean isVatFlag() {
        return vatFlag;
    }

    /**
     * @return the optInDisplay
     */
    public final String getOptInDisplay() {
        return optInDisplay;
    }

    /**
     * @return the optInName
     */
    public final String getOptInName() {
        return optInName;
    }

    /**
     * @return the creditsDisplayPart
     */
    public final String getCreditsDisplayPart() {
        return creditsDisplayPart;
    }

    /**
     * @return the optInCode
     */
    public final String getOptInCode() {
        return optInCode;
    }

    /**
     * @param newValue
     *            the vatIncluded to set
     */
    public final void setVatIncluded(final boolean newValue) {
        this.vatIncluded = newValue;
    }

    /**
     * @param newValue
     *            the VAT flag to set
     */
    public final void setVatFlag(final boolean newValue) {
        this.vatFlag = newValue;
    }

    /**
     * @param creditsEnabled
     *            the creditsEnabled to set
     */
    public final void setCreditsEnabled(final boolean creditsEnabled) {
        this.creditsEnabled = creditsEnabled;
    }

    /**
     * @param creditsMultiplier
     *            the creditsMultiplier to set
     */
    public final void setCreditsMultiplier(final double creditsMultiplier) {
        this.creditsMultiplier = creditsMultiplier;
    }

    // PriceInfo: the names a purchase reads this price by. SMS prices have no confirm or failed
    // pattern and no double opt-in.

    @Override
    public final String getPriceCode() {
        return code;
    }

    @Override
    public final String getPriceAmount() {
        return amount;
    }

    @Override
    public final String getPriceCurrency() {
        return currency;
    }

    @Override
    public final String getCreditAmount() {
        return computeCreditsAmount();
    }

    @Override
    public final String getCreditName() {
        return creditsName;
    }

    @Override
    public final boolean hasPriceMultiplier() {
        return creditsMultiplier != 1.0;
    }

    @Override
    public final double getPriceMultiplier() {
        return creditsMultiplier;
    }

    @Override
    public final String getConfirmPattern() {
        return null;
    }

    @Override
    public final String getFailedPattern() {
        return null;
    }

    @Override
    public final String getOptinKeyword() {
        return optInKeyword;
    }

    @Override
    public final String getOptinShortcode() {
        return optInShortcode;
    }

    @Override
    public final String getOptinMtPattern() {
        return optInMtPattern;
    }

    @Override
    public final String getOptinMoPattern() {
        return null;
    }

    @Override
    public final boolean isDoubleOptin() {
        return false;
    }
}
