/*
 * Holds the passport product state sent by the server and lets it cross Android Parcel boundaries.
 * Gson fills the annotated fields from their JSON keys. writeToParcel appends a fixed run of
 * strings and flag bytes after the inherited data, and the Parcel constructor reads them back in
 * that same order. The getters and setters are plain field access with no checks.
 */
package com.zaltalio.student.models.passport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.store.ZaltaLioProductModel;

import java.util.ArrayList;

/**
 * Passport product as sent by the server. Its Parcel layout starts with the ZaltaLioProductModel
 * fields, so the superclass part comes first when reading and when writing.
 */
public class PassportModel
    extends ZaltaLioProductModel
    implements Parcelable
{
    @SerializedName("description")
    public String passportDescription;

    /**
     * Each element maps one JSON object in the features array to a PassportFeatureDetailModel.
     */
    @SerializedName("features")
    public ArrayList<PassportFeatureDetailModel> passportFeatureDetailModels;

    @SerializedName("button_text")
    public String buttonText;

    /**
     * Starts at zero, so a response without this key leaves it at 0 when Gson builds the object
     * through the no-argument constructor.
     */
    @SerializedName("expires_at_epoch")
    public long expiresAtEpoch = 0l;

    @SerializedName("store_banner_url")
    public String storeBannerUrl;

    @SerializedName("user_has_passport")
    public boolean userHasPassport;

    @SerializedName("passport_products_unlocked")
    public boolean passportProductsUnlocked = false;

    @SerializedName("navbar_banner_url")
    public String navbarBannerUrl;

    @SerializedName("type_stamp_url")
    public String typeStampUrl;

    @SerializedName("remaining_time")
    public String remainingTime;

    public String getButtonText()
    {
        return buttonText;
    }

    public long getExpiresAtEpoch()
    {
        return expiresAtEpoch;
    }

    public String getNavbarBannerUrl()
    {
        return navbarBannerUrl;
    }

    public String getPassportDescription()
    {
        return passportDescription;
    }

    public ArrayList<PassportFeatureDetailModel> getPassportFeatureDetailModels()
    {
        return passportFeatureDetailModels;
    }

    public String getRemainingTime()
    {
        return remainingTime;
    }

    public String getStoreBannerUrl()
    {
        return storeBannerUrl;
    }

    public String getTypeStampUrl()
    {
        return typeStampUrl;
    }

    public boolean isPassportProductsUnlocked()
    {
        return passportProductsUnlocked;
    }

    public boolean isUserHasPassport()
    {
        return userHasPassport;
    }

    public void setButtonText(String buttonText)
    {
        this.buttonText = buttonText;
    }

    public void setExpiresAtEpoch(long expiresAtEpoch)
    {
        this.expiresAtEpoch = expiresAtEpoch;
    }

    public void setNavbarBannerUrl(String navbarBannerUrl)
    {
        this.navbarBannerUrl = navbarBannerUrl;
    }

    public void setPassportDescription(String passportDescription)
    {
        this.passportDescription = passportDescription;
    }

    public void setPassportFeatureDetailModels(
        ArrayList<PassportFeatureDetailModel> passportFeatureDetailModels)
    {
        this.passportFeatureDetailModels = passportFeatureDetailModels;
    }

    public void setPassportProductsUnlocked(boolean passportProductsUnlocked)
    {
        this.passportProductsUnlocked = passportProductsUnlocked;
    }

    public void setStoreBannerUrl(String storeBannerUrl)
    {
        this.storeBannerUrl = storeBannerUrl;
    }

    public void setTypeStampUrl(String typeStampUrl)
    {
        this.typeStampUrl = typeStampUrl;
    }

    public void setUserHasPassport(boolean userHasPassport)
    {
        this.userHasPassport = userHasPassport;
    }

    /**
     * Zero means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Parcel data carries no field names, so each write here must match a read at the same
     * position in PassportModel(Parcel); swapping two writeString calls would silently swap those
     * two values on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(this.passportDescription);
        dest.writeString(this.buttonText);
        dest.writeString(this.storeBannerUrl);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(userHasPassport ? (byte)1 : (byte)0);
        dest.writeByte(passportProductsUnlocked ? (byte)1 : (byte)0);
        dest.writeString(this.navbarBannerUrl);
        dest.writeString(this.typeStampUrl);
        dest.writeString(this.remainingTime);
    }

    /**
     * Lets Gson create the object before filling its fields, which also keeps the field
     * initializers above.
     */
    public PassportModel()
    {

    }

    /**
     * Reads in the order writeToParcel writes: the inherited data, three strings, two flag bytes,
     * then three more strings.
     */
    public PassportModel(Parcel in)
    {
        super(in);
        this.passportDescription = in.readString();
        this.buttonText = in.readString();
        this.storeBannerUrl = in.readString();
        this.userHasPassport = in.readByte() != 0;
        this.passportProductsUnlocked = in.readByte() != 0;
        this.navbarBannerUrl = in.readString();
        this.typeStampUrl = in.readString();
        this.remainingTime = in.readString();
    }

    /**
     * Android looks up this public static field to rebuild PassportModel objects from a Parcel;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<PassportModel> CREATOR = new Creator<PassportModel>() {
        @Override
        public PassportModel createFromParcel(Parcel source)
        {
            return new PassportModel(source);
        }

        @Override
        public PassportModel[] newArray(int size)
        {
            return new PassportModel[size];
        }
    };
}
