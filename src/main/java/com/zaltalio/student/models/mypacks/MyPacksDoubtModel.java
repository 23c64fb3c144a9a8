/*
 * Models a my-packs response for doubt plans as Gson reads it: a data array of plans plus a
 * no-data message. Each plan has an int id, a name, description, image, status text and expired
 * flag, and an optional action button whose show flag tells whether it should appear. It does not
 * extend MyPacksBaseBookModel, though it uses the same data and no_data_message keys.
 */
package com.zaltalio.student.models.mypacks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

 public class MyPacksDoubtModel {
     /**
      * Null if the data key is absent and empty for an empty array; check both before reading
      * entries.
      */
     @SerializedName("data")
     public ArrayList<DoubtData> data;

     @SerializedName("no_data_message")
     public String emptyDataMessage;

     public static class DoubtData {
         @SerializedName("expired")
         public boolean expired;

         @SerializedName("image_url")
         public String imageUrl;

         /**
          * Read from the button key and null when absent, so test for null before calling
          * isVisible.
          */
         @SerializedName("button")
         public Button planActionButton;

         @SerializedName("description")
         public String planDescription;

         /**
          * Read from plan_id; because it is an int, a missing key reads as 0.
          */
         @SerializedName("plan_id")
         public int planId;

         @SerializedName("name")
         public String planName;

         /**
          * Filled from status_info, a plain String with no fixed set of values here.
          */
         @SerializedName("status_info")
         public String planStatus;

         public static class Button {
             @SerializedName("text")
             public String text;

             /**
              * Bound to the show key; a missing key gives false, so the button counts as not
              * visible unless the JSON sends true.
              */
             @SerializedName("show")
             public boolean visible;

            public String getText() {
                return this.text;
            }

            public boolean isVisible() {
                return this.visible;
            }

             public void setText(String text) {
                this.text = text;
            }

             public void setVisible(boolean visible) {
                this.visible = visible;
            }
         }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public Button getPlanActionButton() {
            return this.planActionButton;
        }

        public String getPlanDescription() {
            return this.planDescription;
        }

        public int getPlanId() {
            return this.planId;
        }

        public String getPlanName() {
            return this.planName;
        }

        public String getPlanStatus() {
            return this.planStatus;
        }

        public boolean isExpired() {
            return this.expired;
        }

         public void setExpired(boolean expired) {
            this.expired = expired;
        }

         public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

         public void setPlanActionButton(Button planActionButton) {
            this.planActionButton = planActionButton;
        }

         public void setPlanDescription(String planDescription) {
            this.planDescription = planDescription;
        }

         public void setPlanId(int planId) {
            this.planId = planId;
        }

         public void setPlanName(String planName) {
            this.planName = planName;
        }

         public void setPlanStatus(String planStatus) {
            this.planStatus = planStatus;
        }
     }

    public ArrayList<DoubtData> getData() {
        return this.data;
    }

    public String getEmptyDataMessage() {
        return this.emptyDataMessage;
    }

     public void setData(ArrayList<DoubtData> data) {
        this.data = data;
    }

     public void setEmptyDataMessage(String emptyDataMessage) {
        this.emptyDataMessage = emptyDataMessage;
    }
 }
