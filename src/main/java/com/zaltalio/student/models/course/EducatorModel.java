/*
 * Describes one educator, read from JSON with Gson, from Firestore by @PropertyName, and copied
 * between components as a Parcelable. CourseModel parcels a list of these through CREATOR, so the
 * field order in writeToParcel and in the Parcel constructor is part of that format.
 */
package com.zaltalio.student.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.PropertyName;
import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

/**
 * Firestore ignores extra document fields that have no matching property.
 */
@IgnoreExtraProperties
public class EducatorModel extends BaseModel implements Parcelable {

    /**
     * The Java field is name, but both the JSON key and the Firestore key are "username".
     */
    @PropertyName("username")
    @SerializedName("username")
    public String name;

    @PropertyName("short_description")
    @SerializedName("short_description")
    public String shortDescription;

    @PropertyName("long_description")
    @SerializedName("long_description")
    public String longDescription;

    /**
     * Filled from the "profile_image" key.
     */
    @PropertyName("profile_image")
    @SerializedName("profile_image")
    public String imageUrl;

    /**
     * Filled from the "institute" key.
     */
    @PropertyName("institute")
    @SerializedName("institute")
    public String institution;

    public EducatorModel() {
    }

    @Exclude
    public String getImageUrl() {
        return imageUrl;
    }

    @Exclude
    public String getInstitution() {
        return institution;
    }

    @Exclude
    public String getLongDescription() {
        return longDescription;
    }

    @Exclude
    public String getName() {
        return name;
    }

    @Exclude
    public String getShortDescription() {
        return shortDescription;
    }

    @Exclude
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Exclude
    public void setInstitution(String institution) {
        this.institution = institution;
    }

    @Exclude
    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    @Exclude
    public void setName(String name) {
        this.name = name;
    }

    @Exclude
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override

    public void writeToParcel(Parcel parcel, int i) {
        // This order of five strings must match the reads in EducatorModel(Parcel).
        parcel.writeString(name);
        parcel.writeString(shortDescription);
        parcel.writeString(longDescription);
        parcel.writeString(imageUrl);
        parcel.writeString(institution);
    }

    /**
     * Reads the same five strings in the order writeToParcel wrote them.
     */
    public EducatorModel(Parcel parcel) {
        name = parcel.readString();
        shortDescription = parcel.readString();
        longDescription = parcel.readString();
        imageUrl = parcel.readString();
        institution = parcel.readString();
    }

    /**
     * Used directly by CourseModel's parcel constructor through createTypedArrayList.
     */
    public static final Creator<EducatorModel> CREATOR = new Creator<EducatorModel>() {
        @Override
        public EducatorModel createFromParcel(Parcel in) {
            return new EducatorModel(in);
        }

        @Override
        public EducatorModel[] newArray(int size) {
            return new EducatorModel[size];
        }
    };


}
