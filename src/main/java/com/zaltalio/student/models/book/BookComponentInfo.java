/*
 * One labelled detail row of a book component: a name, a value and a flag for whether a solution
 * is available. Gson fills it, and it passes through a Parcel as three entries in a fixed order.
 */
package com.zaltalio.student.models.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookComponentInfo implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("is_solution_available")
    public boolean solutionAvailable;

    public String getName() {
        return name;
    }

    /**
     * Appends a colon for display; a name of "Pages" returns "Pages:". A null name yields "null:"
     * because Java string concatenation prints null.
     */
    public String getNameWithColon() {
        return name + ":";
    }

    public String getValue() {
        return value;
    }

    public boolean isSolutionAvailable() {
        return solutionAvailable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSolutionAvailable(boolean solutionAvailable) {
        this.solutionAvailable = solutionAvailable;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads name, value, then the flag byte in this same order;
        // reordering either side shifts every later value.
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeByte((byte) (this.solutionAvailable ? 1 : 0));
    }

    public BookComponentInfo(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.solutionAvailable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BookComponentInfo> CREATOR = new Parcelable.Creator<BookComponentInfo>() {
        @Override
        public BookComponentInfo createFromParcel(Parcel source) {
            return new BookComponentInfo(source);
        }

        @Override
        public BookComponentInfo[] newArray(int size) {
            return new BookComponentInfo[size];
        }
    };
}
