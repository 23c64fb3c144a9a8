/*
 * Gson-mapped group of plan types: a name, a description and the plan_types list, each exposed by
 * a getter and a setter.
 */
package com.zaltalio.student.models.store;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class PlanTypeGroupModel extends BaseModel {

    /**
     * A missing plan_types key leaves this list null rather than empty, so callers that iterate it
     * must check for null.
     */
    @SerializedName("plan_types")
    public ArrayList<PlanTypeModel> planTypeModels;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    /**
     * Gson creates instances through this explicit no-argument constructor.
     */
    public PlanTypeGroupModel() {
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PlanTypeModel> getPlanTypeModels() {
        return planTypeModels;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanTypeModels(ArrayList<PlanTypeModel> planTypeModels) {
        this.planTypeModels = planTypeModels;
    }
}
