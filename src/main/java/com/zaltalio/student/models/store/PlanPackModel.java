/*
 * Extends the store product model with five plan display strings and carries them through Android
 * Parcels. writeToParcel emits the parent's values first and then sessions, the two primary price
 * texts, the secondary price text and the button text. The Parcel constructor reads them back in
 * that same order, and CREATOR calls that constructor.
 */
package com.zaltalio.student.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlanPackModel extends ZaltaLioProductModel implements Parcelable {

    @SerializedName("sessions")
    public String sessions;

    @SerializedName("primary_before_price_info")
    public String primaryBeforePriceInfo;

    @SerializedName("primary_after_price_info")
    public String primaryAfterPriceInfo;

    @SerializedName("secondary_price_info")
    public String secondaryPriceInfo;

    @SerializedName("button_text")
    public String buttonText;

    public String getButtonText() {
        return buttonText;
    }

    public String getPrimaryAfterPriceInfo() {
        return primaryAfterPriceInfo;
    }

    public String getPrimaryBeforePriceInfo() {
        return primaryBeforePriceInfo;
    }

    public String getSecondaryPriceInfo() {
        return secondaryPriceInfo;
    }

    public String getSessions() {
        return sessions;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setPrimaryAfterPriceInfo(String primaryAfterPriceInfo) {
        this.primaryAfterPriceInfo = primaryAfterPriceInfo;
    }

    public void setPrimaryBeforePriceInfo(String primaryBeforePriceInfo) {
        this.primaryBeforePriceInfo = primaryBeforePriceInfo;
    }

    public void setSecondaryPriceInfo(String secondaryPriceInfo) {
        this.secondaryPriceInfo = secondaryPriceInfo;
    }

    public void setSessions(String sessions) {
        this.sessions = sessions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's values must come first because the Parcel constructor calls super(in)
        // before reading the five fields below; reordering either side shifts every later read
        // onto the wrong value.
        super.writeToParcel(dest, flags);
        dest.writeString(sessions);
        dest.writeString(primaryBeforePriceInfo);
        dest.writeString(primaryAfterPriceInfo);
        dest.writeString(secondaryPriceInfo);
        dest.writeString(buttonText);
    }

    /**
     * Mirrors writeToParcel: super(in) consumes the parent's values before the five strings are
     * read in write order.
     */
    public PlanPackModel(Parcel in) {
        super(in);
        sessions = in.readString();
        primaryBeforePriceInfo = in.readString();
        primaryAfterPriceInfo = in.readString();
        secondaryPriceInfo = in.readString();
        buttonText = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to size typed arrays; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<PlanPackModel> CREATOR = new Creator<PlanPackModel>() {
        @Override
        public PlanPackModel createFromParcel(Parcel in) {
            return new PlanPackModel(in);
        }

        @Override
        public PlanPackModel[] newArray(int size) {
            return new PlanPackModel[size];
        }
    };
}
