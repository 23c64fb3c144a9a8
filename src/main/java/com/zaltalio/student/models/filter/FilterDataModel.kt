/*
 * Carries the chosen study level and plan category together with the list of study levels, read
 * from JSON by Gson and passed between Android components as a Parcelable.
 */
package com.zaltalio.student.models.filter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaltalio.student.models.common.StudyLevelDataModel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FilterDataModel(
    @SerializedName(value = "selected_study_level_id")
    var selectedStudyLevelId: String? = null,

    @SerializedName(value = "selected_plancategory_id", alternate = ["selected_exam_id"])
    var selectedPlanCategoryId: String? = null,

    @SerializedName(value = "study_levels")
    var studyLevelArrayList: ArrayList<StudyLevelDataModel>? = null
) : Parcelable
