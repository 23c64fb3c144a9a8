/*
 * Home-screen section pairing a heading with the list of recent activities, both filled by Gson
 * from the heading and recent_activities keys.
 */
package com.zaltalio.student.models.home;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.recentactivity.RecentActivityListModel;

import java.util.ArrayList;

 public class HomeRecentActivityData {
     @SerializedName("heading")
     public String heading;

     /**
      * Null, not empty, when the JSON omits recent_activities; the getter returns this same list,
      * so changes made through it alter the model.
      */
     @SerializedName("recent_activities")
     public ArrayList<RecentActivityListModel> recentActivityListModels;

    public String getHeading() {
        return this.heading;
    }

     public ArrayList<RecentActivityListModel> getRecentActivityListModels() {
         return this.recentActivityListModels;
     }

     public void setHeading(String heading) {
        this.heading = heading;
    }

     public void setRecentActivityListModels(ArrayList<RecentActivityListModel> recentActivityListModels) {
        this.recentActivityListModels = recentActivityListModels;
    }
}
