/*
 * Holds the store's publisher-book response as Gson maps it from JSON keys: two banner strings,
 * the selected study level and exam ids, and nullable publisher plans.
 */
package com.zaltalio.student.ui.bottombar.store.data

import com.google.gson.annotations.SerializedName
import com.zaltalio.student.models.store.StorePublisherModel

data class StoreBookListModel(
    @SerializedName("ad_banner")
    var adBanner: String? = "",
    @SerializedName("passport_ad_banner")
    var passportBanner: String? = "",
    @SerializedName("selected_study_level_id")
    var selectedStudyLevelId: String = "",
    @SerializedName("selected_exam_id")
    var selectedExamId: String = "",
    @SerializedName("publisher_plans")
    var publisherPlans: StorePublisherModel?
)
