/*
 * Holds the Gson-parsed details for one plan type: the plan type itself, a list of typed
 * description lines, the user's passport state and the packs offered. All fields are public and
 * have plain getters and setters. A missing JSON key leaves an object field null and
 * userHasPassport false.
 */
package com.zaltalio.student.models.store;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.student.models.passport.PassportModel;

import java.util.ArrayList;

public class StorePlanTypeDetailsModel extends BaseModel {

    @SerializedName("plan_type")
    public PlanTypeModel planTypeModel;

    @SerializedName("description")
    public ArrayList<Description> descriptions;

    /**
     * Primitive boolean, so an absent key reads as false rather than null.
     */
    @SerializedName("user_has_passport")
    public boolean userHasPassport;

    @SerializedName("passport")
    public PassportModel passportModel;

    @SerializedName("packs")
    public ArrayList<PlanPackModel> planPackModels;

    /**
     * Returns the stored list itself, not a copy, so edits through it change this model.
     */
    public ArrayList<Description> getDescriptions() {
        return descriptions;
    }

    public PassportModel getPassportModel() {
        return passportModel;
    }

    public ArrayList<PlanPackModel> getPlanPackModels() {
        return planPackModels;
    }

    public PlanTypeModel getPlanTypeModel() {
        return planTypeModel;
    }

    public boolean isUserHasPassport() {
        return userHasPassport;
    }

    public void setDescriptions(ArrayList<Description> descriptions) {
        this.descriptions = descriptions;
    }

    public void setPassportModel(PassportModel passportModel) {
        this.passportModel = passportModel;
    }

    public void setPlanPackModels(ArrayList<PlanPackModel> planPackModels) {
        this.planPackModels = planPackModels;
    }

    public void setPlanTypeModel(PlanTypeModel planTypeModel) {
        this.planTypeModel = planTypeModel;
    }

    public void setUserHasPassport(boolean userHasPassport) {
        this.userHasPassport = userHasPassport;
    }

    /**
     * One description entry; type and text are kept as raw strings, and nothing here checks the
     * type value.
     */
    public static class Description{

        @SerializedName("type")
        public String type;

        @SerializedName("text")
        public String text;

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
