/*
 * Pairs a selected pack id with a saved check-in, read by Gson from selected_pack_id and check_in
 * on top of whatever fields BaseModel adds.
 */
package com.zaltalio.student.models.mypacks;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.student.models.SavedCheckInModel;

 public class ChangeQuestionPackModel extends BaseModel {
     @SerializedName("check_in")
     public SavedCheckInModel savedCheckInModel;

     /**
      * A String here, unlike the int ids in the my-packs lists, so compare it as text.
      */
     @SerializedName("selected_pack_id")
     public String selectedPackId;

    public SavedCheckInModel getSavedCheckInModel() {
        return this.savedCheckInModel;
    }

    public String getSelectedPackId() {
        return this.selectedPackId;
    }

     public void setSavedCheckInModel(SavedCheckInModel savedCheckInModel) {
        this.savedCheckInModel = savedCheckInModel;
    }

     public void setSelectedPackId(String selectedPackId) {
        this.selectedPackId = selectedPackId;
    }
 }
