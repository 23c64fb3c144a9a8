/*
 * Carries the display strings for a book checkout screen: image link, publisher, before and after
 * price, headings, button text and validity. They are exposed both as public fields and through
 * plain getters and setters. None of the fields has a @SerializedName, so a Gson mapping would
 * match JSON keys to the Java field names exactly.
 */
package com.zaltalio.student.models.book;

import com.zaltalio.student.models.store.ZaltaLioProductModel;

public class BookCheckoutMetaInfo extends ZaltaLioProductModel {

    public String bookImageUrl;
    public String publisherName;
    /**
     * Prices are kept as strings, so this class does no arithmetic or formatting; what is shown is
     * whatever text was stored.
     */
    public String beforePrice;
    public String afterPrice;
    public String selectionHeading;
    public String headingText;
    public String checkoutText;
    public String buyAllButtonText;
    public String validity;

    public String getAfterPrice() {
        return afterPrice;
    }

    public String getBeforePrice() {
        return beforePrice;
    }

    public String getBookImageUrl() {
        return bookImageUrl;
    }

    public String getBuyAllButtonText() {
        return buyAllButtonText;
    }

    public String getCheckoutText() {
        return checkoutText;
    }

    public String getHeadingText() {
        return headingText;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getSelectionHeading() {
        return selectionHeading;
    }

    /**
     * Overrides the base class accessor, so code holding a ZaltaLioProductModel reads this
     * class's own validity field.
     */
    @Override
    public String getValidity() {
        return validity;
    }

    public void setAfterPrice(String afterPrice) {
        this.afterPrice = afterPrice;
    }

    public void setBeforePrice(String beforePrice) {
        this.beforePrice = beforePrice;
    }

    public void setBookImageUrl(String bookImageUrl) {
        this.bookImageUrl = bookImageUrl;
    }

    public void setBuyAllButtonText(String buyAllButtonText) {
        this.buyAllButtonText = buyAllButtonText;
    }

    public void setCheckoutText(String checkoutText) {
        this.checkoutText = checkoutText;
    }

    public void setHeadingText(String headingText) {
        this.headingText = headingText;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setSelectionHeading(String selectionHeading) {
        this.selectionHeading = selectionHeading;
    }

    /**
     * Paired with the getValidity override, so reads and writes made through a
     * ZaltaLioProductModel reference both reach this class's validity field.
     */
    @Override
    public void setValidity(String validity) {
        this.validity = validity;
    }
}
