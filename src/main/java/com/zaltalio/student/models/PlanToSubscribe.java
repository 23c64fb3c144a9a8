/*
 * Gson model naming the plan category and plan type to subscribe to, plus a flag for whether a
 * redirect to the plans page is needed.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class PlanToSubscribe extends BaseModel {
    @SerializedName("plan_category_id")
    public String planCategoryId;

    @SerializedName("plan_type_id")
    public String planTypeId;

    /**
     * False when the key is absent; like the other fields, it has a getter but no setter.
     */
    @SerializedName("redirect_to_plans_page_required")
    public boolean redirectToPlansPageRequired;

    public String getPlanCategoryId() {
        return planCategoryId;
    }

    public String getPlanTypeId() {
        return planTypeId;
    }

    public boolean isRedirectToPlansPageRequired() {
        return redirectToPlansPageRequired;
    }
}
