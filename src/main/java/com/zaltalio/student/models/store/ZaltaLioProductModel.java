/*
 * Describes one store product as Gson reads it from JSON and as Android Parcels carry it between
 * components. Most values, prices included, stay as server-supplied strings; the two nested
 * objects, carrier billing and passport category, are parcelled as Parcelables, and the three
 * booleans are written as single bytes. writeToParcel and the Parcel constructor share one fixed
 * order of twenty-two values, and the plan pack model appends its own values after that sequence,
 * so any change to the order must be made on both sides and shifts every subclass read.
 */
package com.zaltalio.student.models.store;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.student.models.passport.PassportCategory;
import com.zaltalio.student.models.payment.CarrierBillingModel;

public class ZaltaLioProductModel extends BaseModel implements Parcelable {

    @SerializedName("product_type")
    public String productType;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("product_owner")
    public String productOwner;

    @SerializedName("product_owner_logo")
    public String productOwnerLogo;

    @SerializedName("product_type_name")
    public String productTypeName;

    /**
     * amount and the other price fields are kept as strings exactly as sent, so no currency
     * parsing or rounding happens in this class.
     */
    @SerializedName("amount")
    public String amount;

    /**
     * Gson reads either name or product_name into this field and writes name; if a JSON object
     * carries both, the one that appears later wins.
     */
    @SerializedName(value = "name", alternate = "product_name")
    public String productName;

    /**
     * A nested object parsed by Gson into its own class and parcelled with writeParcelable, so it
     * may be null in both paths.
     */
    @SerializedName("carrier_billing")
    public CarrierBillingModel carrierBillingModel;

    @SerializedName("validity")
    public String validity;

    @SerializedName("validity_date")
    public String validityDate;

    @SerializedName("amount_text")
    public String amountText;

    @SerializedName("base_price")
    public String basePrice;

    @SerializedName("discounted_price")
    public String discountedPrice;

    @SerializedName("passport_price")
    public String passportPrice;

    /**
     * A primitive boolean, so a missing active_subscription key reads as false.
     */
    @SerializedName("active_subscription")
    public boolean activeSubscription;

    @SerializedName("payment_breakup")
    public String paymentBreakup;

    @SerializedName("passport_category")
    public PassportCategory passportCategory;

    /**
     * Starts true, so JSON with no value or a null value for buy_passport_prompt keeps the prompt
     * on when Gson builds the object through the no-argument constructor.
     */
    @SerializedName("buy_passport_prompt")
    public boolean buyPassportPrompt = true;

    @SerializedName("sale_tag")
    public String saleTag;

    @SerializedName("base_amount")
    public String baseAmount;

    /**
     * Explicitly false, matching the primitive default, so purchase stays disallowed unless the
     * JSON sends true.
     */
    @SerializedName("can_be_purchased")
    public boolean canBePurchased = false;

    @SerializedName("base_amount_text")
    public String baseAmountText;

    /**
     * Gson uses this no-argument constructor, which runs the field initializers above.
     */
    public ZaltaLioProductModel() {
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountText() {
        return amountText;
    }

    public String getBaseAmount() {
        return baseAmount;
    }

    public String getBaseAmountText() {
        return baseAmountText;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public CarrierBillingModel getCarrierBillingModel() {
        return carrierBillingModel;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public PassportCategory getPassportCategory() {
        return passportCategory;
    }

    public String getPassportPrice() {
        return passportPrice;
    }

    public String getPaymentBreakup() {
        return paymentBreakup;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductOwner() {
        return productOwner;
    }

    public String getProductOwnerLogo() {
        return productOwnerLogo;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getSaleTag() {
        return saleTag;
    }

    public String getValidity() {
        return validity;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public boolean isActiveSubscription() {
        return activeSubscription;
    }

    public boolean isBuyPassportPrompt() {
        return buyPassportPrompt;
    }

    public boolean isCanBePurchased() {
        return canBePurchased;
    }

    public void setActiveSubscription(boolean activeSubscription) {
        this.activeSubscription = activeSubscription;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public void setBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setBaseAmountText(String baseAmountText) {
        this.baseAmountText = baseAmountText;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public void setBuyPassportPrompt(boolean buyPassportPrompt) {
        this.buyPassportPrompt = buyPassportPrompt;
    }

    public void setCanBePurchased(boolean canBePurchased) {
        this.canBePurchased = canBePurchased;
    }

    public void setCarrierBillingModel(CarrierBillingModel carrierBillingModel) {
        this.carrierBillingModel = carrierBillingModel;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setPassportCategory(PassportCategory passportCategory) {
        this.passportCategory = passportCategory;
    }

    public void setPassportPrice(String passportPrice) {
        this.passportPrice = passportPrice;
    }

    public void setPaymentBreakup(String paymentBreakup) {
        this.paymentBreakup = paymentBreakup;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductOwner(String productOwner) {
        this.productOwner = productOwner;
    }

    public void setProductOwnerLogo(String productOwnerLogo) {
        this.productOwnerLogo = productOwnerLogo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setSaleTag(String saleTag) {
        this.saleTag = saleTag;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    /**
     * SuppressLint silences the lint warning for String.format without an explicit Locale. With
     * only %s conversions, booleans print as true or false and a null nested object prints as
     * null.
     */
    @SuppressLint("DefaultLocale")
    @NonNull
    @Override
    public String toString() {
        // Lists every field except passportCategory and buyPassportPrompt, in declaration order,
        // with productOwner shown under the label productOwnerId.
        return String.format("== zaltalioModel - productType:%s -productId:%s -productOwnerId:%s -productOwnerLogo:%s -productTypeName:%s -amount:%s -productName:%s -carrierBillingModel:%s -validity:%s -validityDate:%s -amountText:%s -basePrice:%s -discountedPrice:%s -passportPrice:%s -activeSubscription:%s -paymentBreakup:%s -saleTag:%s -baseAmount:%s -canBePurchased:%s -baseAmountText:%s", productType, productId, productOwner, productOwnerLogo, productTypeName, amount, productName, carrierBillingModel, validity, validityDate, amountText, basePrice, discountedPrice, passportPrice, activeSubscription, paymentBreakup, saleTag, baseAmount, canBePurchased, baseAmountText);
    }

    /**
     * Returning 0 reports to Android that this object's own contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is a contract with the Parcel constructor: each slot is read back by
     * position, so inserting one value without the matching read makes every later field pick up
     * its neighbour's data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productType);
        dest.writeString(productId);
        dest.writeString(productOwner);
        dest.writeString(productOwnerLogo);
        dest.writeString(productTypeName);
        dest.writeString(amount);
        dest.writeString(productName);
        // Nested Parcelables are written with the same flags; a null reference is recorded as null
        // and read back as null.
        dest.writeParcelable(carrierBillingModel, flags);
        dest.writeString(validity);
        dest.writeString(validityDate);
        // Each boolean goes out as one byte, 1 for true and 0 for false; e.g. an
        // activeSubscription of true writes 1.
        dest.writeByte((byte) (activeSubscription ? 1 : 0));
        dest.writeString(amountText);
        dest.writeString(basePrice);
        dest.writeString(discountedPrice);
        dest.writeString(passportPrice);
        dest.writeString(paymentBreakup);
        // passportCategory follows paymentBreakup and comes before the buyPassportPrompt byte; the
        // constructor reads it at the same position.
        dest.writeParcelable(passportCategory, flags);
        dest.writeByte((byte) (buyPassportPrompt ? 1 : 0));
        dest.writeString(saleTag);
        dest.writeString(baseAmount);
        dest.writeString(baseAmountText);
        // canBePurchased is written last, after baseAmountText, even though it is declared before
        // it; the read side keeps this order.
        dest.writeByte((byte) (canBePurchased ? 1 : 0));
    }

    /**
     * Rebuilds an instance by reading the twenty-two values in exactly the order writeToParcel
     * wrote them. Field initializers still run first, but each boolean is then overwritten by its
     * parcelled byte.
     */
    public ZaltaLioProductModel(Parcel in) {
        productType = in.readString();
        productId = in.readString();
        productOwner = in.readString();
        productOwnerLogo = in.readString();
        productTypeName = in.readString();
        amount = in.readString();
        productName = in.readString();
        // Each nested Parcelable is read with its own class's loader so that Android can
        // instantiate it.
        carrierBillingModel = in.readParcelable(CarrierBillingModel.class.getClassLoader());
        validity = in.readString();
        validityDate = in.readString();
        // Any nonzero byte reads as true, so 1 gives true and 0 gives false.
        activeSubscription = in.readByte() != 0;
        amountText = in.readString();
        basePrice = in.readString();
        discountedPrice = in.readString();
        passportPrice = in.readString();
        paymentBreakup = in.readString();
        passportCategory = in.readParcelable(PassportCategory.class.getClassLoader());
        buyPassportPrompt = in.readByte() != 0;
        saleTag = in.readString();
        baseAmount = in.readString();
        baseAmountText = in.readString();
        canBePurchased = in.readByte() != 0;
    }
}
