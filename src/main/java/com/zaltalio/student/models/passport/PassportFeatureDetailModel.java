/*
 * Gson-mapped holder for one passport feature row: a title, an icon URL on each side and a list of
 * description lines, all reached through plain getters and setters with no checks.
 */
package com.zaltalio.student.models.passport;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PassportFeatureDetailModel
{

    @SerializedName("left_icon_url")
    public String leftIconUrl;

    @SerializedName("title")
    public String title;

    /**
     * Comes from a JSON array of strings; the getter returns this same list object, so a caller
     * that changes it changes the model too.
     */
    @SerializedName("description_details")
    public ArrayList<String> descriptionDetails;

    @SerializedName("right_icon_url")
    public String rightIconUrl;


    public ArrayList<String> getDescriptionDetails()
    {
        return descriptionDetails;
    }

    public String getLeftIconUrl()
    {
        return leftIconUrl;
    }

    public String getRightIconUrl()
    {
        return rightIconUrl;
    }

    public String getTitle()
    {
        return title;
    }

    public void setDescriptionDetails(ArrayList<String> descriptionDetails)
    {
        this.descriptionDetails = descriptionDetails;
    }

    public void setLeftIconUrl(String leftIconUrl)
    {
        this.leftIconUrl = leftIconUrl;
    }

    public void setRightIconUrl(String rightIconUrl)
    {
        this.rightIconUrl = rightIconUrl;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
