/*
 * Declares read-only getters for one price point of a service: amounts and currency as strings,
 * credit granted, an optional multiplier, matching patterns and opt-in settings.
 */
package mobilepay.lib.model;

/**
 * One price point of a service, as a purchase takes it.
 */
public interface PriceInfo {
    String getKeyword();

    String getShortcode();

    String getPriceCode();

    String getPriceAmount();

    String getPriceCurrency();

    String getCreditAmount();

    String getCreditName();

    boolean hasPriceMultiplier();

    double getPriceMultiplier();

    String getConfirmPattern();

    String getFailedPattern();

    String getOptinKeyword();

    String getOptinShortcode();

    String getOptinMtPattern();

    String getOptinMoPattern();

    boolean isDoubleOptin();
}
