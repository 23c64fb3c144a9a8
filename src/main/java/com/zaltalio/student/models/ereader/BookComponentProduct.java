/*
 * Extends ZaltaLioProductModel with a product_uuid string and keeps the Parcelable form in step
 * with the parent. writeToParcel lets the parent write its fields first and then appends the uuid.
 * The Parcel constructor reads the parent's part through super(in) before it reads the uuid.
 */
package com.zaltalio.student.models.ereader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.store.ZaltaLioProductModel;

public class BookComponentProduct extends ZaltaLioProductModel implements Parcelable {

    @SerializedName("product_uuid")
    public String uuid;

    /**
     * Empty constructor for objects built without a Parcel, such as by Gson.
     */
    public BookComponentProduct() {
        super();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static final Creator<BookComponentProduct> CREATOR = new Creator<BookComponentProduct>() {
        @Override
        public BookComponentProduct createFromParcel(Parcel in) {
            return new BookComponentProduct(in);
        }

        @Override
        public BookComponentProduct[] newArray(int size) {
            return new BookComponentProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent must write first because the Parcel constructor calls super(in) before it
        // reads uuid; reversing either side would misread the parent's data.
        super.writeToParcel(dest, flags);
        dest.writeString(uuid);
    }

    public BookComponentProduct(Parcel in) {
        super(in);
        uuid = in.readString();
    }
}
