/*
 * Holds one practice topic from JSON and carries it through an Android Parcel. Gson fills the four
 * annotated fields. The Parcel constructor reads them back in writeToParcel's order, which puts
 * subheading before progress, unlike the field declarations.
 */
package com.zaltalio.student.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public class TopicData
        implements Parcelable
{
    public static final Creator<TopicData> CREATOR = new Creator<TopicData>() {
        @Override
        public TopicData createFromParcel(Parcel in)
        {
            return new TopicData(in);
        }

        @Override
        public TopicData[] newArray(int size)
        {
            return new TopicData[size];
        }
    };

    @Nullable
    @SerializedName(value = "id")
    public String id;

    @Nullable
    @SerializedName(value = "name")
    public String name;

    @Nullable
    @SerializedName(value = "progress")
    public int progress;

    @Nullable
    @SerializedName(value = "subheading")
    public String subheading;

    /**
     * Gives Gson a constructor to use; every field starts as null or 0 until it is filled.
     */
    public TopicData()
    {

    }

    @Nullable
    public String getId()
    {
        return id;
    }

    @Nullable
    public String getName()
    {
        return name;
    }

    @Nullable
    public int getProgress()
    {
        return progress;
    }

    @Nullable
    public String getSubheading()
    {
        return subheading;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes id, name, subheading and then progress; the Parcel constructor must keep this exact
     * order, since reading progress before subheading would misread the data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(subheading);
        dest.writeInt(progress);
    }

    public TopicData(Parcel in)
    {
        id = in.readString();
        name = in.readString();
        subheading = in.readString();
        progress = in.readInt();
    }
}
