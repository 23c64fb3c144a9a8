/*
 * Describes one passport plan that Gson fills from JSON and that can be passed through an Android
 * Parcel. The Parcel constructor and writeToParcel mirror each other. After the inherited part
 * come seven strings, then the benefits list, then the recommended flag.
 */
package com.zaltalio.student.models.passport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.store.ZaltaLioProductModel;

import java.util.ArrayList;

/**
 * One purchasable passport plan. Its Parcel layout starts with the ZaltaLioProductModel fields,
 * then the fields below in the order writeToParcel writes them.
 */
public class PassportOptions
    extends ZaltaLioProductModel
    implements Parcelable
{

    @SerializedName("validity_text")
    public String validityText;

    @SerializedName("id")
    public String id;

    @SerializedName("type_banner_image")
    public String typeBannerImage;

    @SerializedName("amount_permonth")
    public String amountPerMonth;

    @SerializedName("is_recommended")
    public boolean isRecommended;

    @SerializedName("store_banner_url")
    public String storeBannerUrl;

    @SerializedName("effective_cost")
    public String effectiveCost;

    /**
     * Gson matches on the annotation key features_activated, so the Java name can change freely
     * but the key string cannot.
     */
    @SerializedName("features_activated")
    public ArrayList<String> benefits;

    @SerializedName("button_text")
    public String button_text;

    public PassportOptions(Parcel in)
    {
        super(in);
        id = in.readString();
        amountPerMonth = in.readString();
        storeBannerUrl = in.readString();
        effectiveCost = in.readString();
        button_text = in.readString();
        validityText = in.readString();
        typeBannerImage = in.readString();
        // createStringArrayList pairs with the writeStringList call below; a list written as null
        // comes back as null rather than as an empty list.
        benefits = in.createStringArrayList();
        // Any non-zero byte reads as true, matching the 1 or 0 written in writeToParcel.
        isRecommended = in.readByte() != 0;
    }

    /**
     * Android needs this field to rebuild PassportOptions from a Parcel; it forwards to the Parcel
     * constructor.
     */
    public static final Creator<PassportOptions> CREATOR = new Creator<PassportOptions>() {
        @Override
        public PassportOptions createFromParcel(Parcel in)
        {
            return new PassportOptions(in);
        }

        @Override
        public PassportOptions[] newArray(int size)
        {
            return new PassportOptions[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(amountPerMonth);
        dest.writeString(storeBannerUrl);
        dest.writeString(effectiveCost);
        dest.writeString(button_text);
        dest.writeString(validityText);
        dest.writeString(typeBannerImage);
        dest.writeStringList(benefits);
        dest.writeByte((byte) (isRecommended ? 1 : 0));
    }
}
