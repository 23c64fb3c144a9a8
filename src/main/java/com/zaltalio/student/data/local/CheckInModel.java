/*
 * Carries one check-in option (id, name and icon URL, with Gson mapping the JSON keys) plus an
 * active flag that has no SerializedName annotation. It implements Parcelable so it can travel in
 * a Bundle or Intent: writeToParcel writes id, name, icon_url, then active as one byte, and the
 * Parcel constructor, which CREATOR calls, reads them back in that same order.
 */
package com.zaltalio.student.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class CheckInModel extends BaseModel implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("icon_url")
    public String icon_url;

    @SerializedName("name")
    public String name;

    public boolean active;

    public CheckInModel() {
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Read order must match writeToParcel exactly; reordering either side shifts every value, so
     * name would receive the icon URL, for example.
     */
    public CheckInModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        icon_url = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 0 or 1.
        active = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon_url);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckInModel> CREATOR = new Creator<CheckInModel>() {
        @Override
        public CheckInModel createFromParcel(Parcel in) {
            return new CheckInModel(in);
        }

        @Override
        public CheckInModel[] newArray(int size) {
            return new CheckInModel[size];
        }
    };

    public CheckInModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public CheckInModel(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.icon_url = url;
    }

}
