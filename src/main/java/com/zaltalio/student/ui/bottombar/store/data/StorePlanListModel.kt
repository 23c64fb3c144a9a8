/*
 * Holds the store's plan-list response as Gson maps it from JSON keys: two banner strings, the
 * selected study level, plan category and exam ids, and nullable store plans.
 */
package com.zaltalio.student.ui.bottombar.store.data

import com.google.gson.annotations.SerializedName
import com.zaltalio.student.models.store.StorePlansModel

data class StorePlanListModel(
    @SerializedName("ad_banner")
    var adBanner: String? = "",
    @SerializedName("passport_ad_banner")
    var passportBanner: String? = "",
    @SerializedName("selected_study_level_id")
    var selectedStudyLevelId: String = "",
    @SerializedName("selected_plan_category_id")
    var selectedPlanCategoryId: String = "",
    @SerializedName("selected_exam_id")
    var selectedExamId: String = "",
    @SerializedName("store_plans")
    var storePlansModel: StorePlansModel?
)
