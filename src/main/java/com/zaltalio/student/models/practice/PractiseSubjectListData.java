/*
 * Groups one practice screen section. It holds a heading, an optional tab title and the list of
 * SubjectData items that Gson builds from the subjects_data array. Access is through plain getters
 * and setters.
 */
package com.zaltalio.student.models.practice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class PractiseSubjectListData
{

    @SerializedName(value = "heading")
    public String headerText;

    @SerializedName(value = "subjects_data")
    public ArrayList<SubjectData> subjectDataArrayList;

    /**
     * Marked nullable, so callers must handle null; when the key is absent from the JSON, Gson
     * leaves it null.
     */
    @SerializedName(value = "tab_title")
    @Nullable
    public String tabTitle;

    public String getHeaderText()
    {
        return headerText;
    }

    public ArrayList<SubjectData> getSubjectDataArrayList()
    {
        return subjectDataArrayList;
    }

    public @Nullable String getTabTitle()
    {
        return tabTitle;
    }

    public void setHeaderText(String headerText)
    {
        this.headerText = headerText;
    }

    public void setSubjectDataArrayList(
        ArrayList<SubjectData> subjectDataArrayList)
    {
        this.subjectDataArrayList = subjectDataArrayList;
    }

    public void setTabTitle(String tabTitle)
    {
        this.tabTitle = tabTitle;
    }
}
