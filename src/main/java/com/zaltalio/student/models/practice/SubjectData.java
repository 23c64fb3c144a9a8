/*
 * Holds one practice subject as sent in subjects_data and lets it travel between Android
 * components through a Parcel. Gson fills the fields from their JSON keys. writeToParcel and the
 * Parcel constructor move the same seven values in the same order: id, name, header card title,
 * list image URL, header image URL, progress and subheading. The getters and setters are plain
 * field access.
 */
package com.zaltalio.student.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubjectData
    implements Parcelable
{
    public static final Creator<SubjectData> CREATOR = new Creator<SubjectData>() {
        @Override
        public SubjectData createFromParcel(Parcel in)
        {
            return new SubjectData(in);
        }

        @Override
        public SubjectData[] newArray(int size)
        {
            return new SubjectData[size];
        }
    };

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "header_card_title")
    public String headerCardTitle;

    /**
     * The Java name differs from the JSON key list_image_url; Gson goes by the annotation.
     */
    @SerializedName(value = "list_image_url")
    public String bgImageUrl;

    @SerializedName(value = "header_image_url")
    public String header_image_url;

    /**
     * A JSON number read into an int; when the key is missing, it stays 0.
     */
    @SerializedName(value = "progress")
    public int progress;

    @SerializedName(value = "subheading")
    public String subheading;

    /**
     * Must read in the same order writeToParcel writes; progress is the only int, so it sits
     * between the header image URL and the subheading in both places.
     */
    public SubjectData(Parcel in)
    {
        id = in.readString();
        name = in.readString();
        headerCardTitle = in.readString();
        bgImageUrl = in.readString();
        header_image_url = in.readString();
        progress = in.readInt();
        subheading = in.readString();
    }

    public String getBgImageUrl()
    {
        return bgImageUrl;
    }

    public String getHeaderCardTitle()
    {
        return headerCardTitle;
    }

    public String getHeader_image_url()
    {
        return header_image_url;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getProgress()
    {
        return progress;
    }

    public String getSubheading()
    {
        return subheading;
    }

    public void setBgImageUrl(String bgImageUrl)
    {
        this.bgImageUrl = bgImageUrl;
    }

    public void setHeaderCardTitle(String headerCardTitle)
    {
        this.headerCardTitle = headerCardTitle;
    }

    public void setHeader_image_url(String header_image_url)
    {
        this.header_image_url = header_image_url;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
    }

    public void setSubheading(String subheading)
    {
        this.subheading = subheading;
    }

    /**
     * Lets Gson and callers create an empty instance before setting its fields.
     */
    public SubjectData()
    {

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Any of these strings may be null; Parcel encodes null strings, so readString gives back null
     * for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(headerCardTitle);
        dest.writeString(bgImageUrl);
        dest.writeString(header_image_url);
        dest.writeInt(progress);
        dest.writeString(subheading);
    }
}
