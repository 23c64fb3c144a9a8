/*
 * Gson target for a book checkout response. The annotated JSON keys fill the publisher, the price
 * strings, the heading and button texts, a nested BookModel, a passport flag and a nested
 * PassportModel. The class declares no parcel code of its own.
 */
package com.zaltalio.student.models.book;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.passport.PassportModel;
import com.zaltalio.student.models.store.ZaltaLioProductModel;

public class BookCheckoutModel extends ZaltaLioProductModel {

    @SerializedName("publisher_name")
    public String publisherName;

    /**
     * Deserialized as a full BookModel, so the book's components and continue-reading entry arrive
     * nested inside this object.
     */
    @SerializedName("book")
    public BookModel book;

    @SerializedName("before_price")
    public String beforePrice;

    @SerializedName("after_price")
    public String afterPrice;

    @SerializedName("selection_heading")
    public String selectionHeading;

    @SerializedName("heading_text")
    public String headingText;

    @SerializedName("checkout_text")
    public String checkoutText;

    @SerializedName("buy_all_button_text")
    public String buyAllButtonText;

    /**
     * A primitive boolean, so a response without this key leaves it false rather than null.
     */
    @SerializedName("user_has_passport")
    public boolean userHasPassport;

    /**
     * The field name differs from the JSON key "passport". Renaming the field is harmless, but
     * changing the annotation string breaks the mapping.
     */
    @SerializedName("passport")
    public PassportModel passportModel;

    public String getAfterPrice() {
        return afterPrice;
    }

    public String getBeforePrice() {
        return beforePrice;
    }

    public BookModel getBook() {
        return book;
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

    public PassportModel getPassportModel() {
        return passportModel;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getSelectionHeading() {
        return selectionHeading;
    }

    /**
     * Read from its own key and not derived from passportModel. The flag and a null or non-null
     * passport can therefore disagree if the response sends them that way.
     */
    public boolean isUserHasPassport() {
        return userHasPassport;
    }

    public void setAfterPrice(String afterPrice) {
        this.afterPrice = afterPrice;
    }

    public void setBeforePrice(String beforePrice) {
        this.beforePrice = beforePrice;
    }

    public void setBook(BookModel book) {
        this.book = book;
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

    public void setPassportModel(PassportModel passportModel) {
        this.passportModel = passportModel;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setSelectionHeading(String selectionHeading) {
        this.selectionHeading = selectionHeading;
    }

    public void setUserHasPassport(boolean userHasPassport) {
        this.userHasPassport = userHasPassport;
    }
}
