/*
 * Maps a streak history response: a list of StreakDataModel entries under streak_week plus an end
 * date.
 */
package com.zaltalio.student.models.streak;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StreakHistoryModel {

    /**
     * Primitive long, so an absent end_date reads as 0 rather than null.
     */
    @SerializedName("end_date")
    public long endDate;

    @SerializedName("streak_week")
    public ArrayList<StreakDataModel> streakDataList;

    public long getEndDate() {
        return endDate;
    }

    public ArrayList<StreakDataModel> getStreakDataList() {
        return streakDataList;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setStreakDataList(ArrayList<StreakDataModel> streakDataList) {
        this.streakDataList = streakDataList;
    }
}
