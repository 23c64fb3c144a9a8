/*
 * Maps the plans tab of the store response: a tab title and a list of plan type groups, each null
 * when its JSON key is absent.
 */
package com.zaltalio.student.models.store;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class StorePlansModel extends BaseModel {
    @SerializedName("tab_title")
    public String tabTitle;

    @SerializedName("plan_type_groups")
    public ArrayList<PlanTypeGroupModel> planTypeGroupModels;

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<PlanTypeGroupModel> getPlanTypeGroupModels() {
        return planTypeGroupModels;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setPlanTypeGroupModels(ArrayList<PlanTypeGroupModel> planTypeGroupModels) {
        this.planTypeGroupModels = planTypeGroupModels;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }
}
