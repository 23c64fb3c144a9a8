/*
 * Carries the display fields of a plan type on top of the inherited product fields. Gson fills
 * them from JSON keys, and Android passes the object between components as a Parcelable. The
 * superclass reads and writes its own fields first, and this class appends three strings after
 * them, so the read order in the parcel constructor must match the write order in writeToParcel.
 */
package com.zaltalio.student.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlanTypeModel extends ZaltaLioProductModel implements Parcelable {

    @SerializedName("background_image")
    public String backgroundImage;

    @SerializedName("background_banner_image")
    public String backgroundBannerImage;

    @SerializedName("tag_text")
    public String tagText;

    public PlanTypeModel() {
    }

    public PlanTypeModel(Parcel in) {
        // Must run first, because the parcel is read in sequence and writeToParcel puts the
        // superclass fields before these strings.
        super(in);
        backgroundImage = in.readString();
        backgroundBannerImage = in.readString();
        tagText = in.readString();
    }

    public String getBackgroundBannerImage() {
        return backgroundBannerImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getTagText() {
        return tagText;
    }

    public static final Creator<PlanTypeModel> CREATOR = new Creator<PlanTypeModel>() {
        @Override
        public PlanTypeModel createFromParcel(Parcel in) {
            return new PlanTypeModel(in);
        }

        @Override
        public PlanTypeModel[] newArray(int size) {
            return new PlanTypeModel[size];
        }
    };

    public void setBackgroundBannerImage(String backgroundBannerImage) {
        this.backgroundBannerImage = backgroundBannerImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(backgroundImage);
        parcel.writeString(backgroundBannerImage);
        parcel.writeString(tagText);
    }
}
