/*
 * Holds a study level parsed by Gson together with its exams, and is Parcelable so it can be
 * passed between Android components.
 */
package com.zaltalio.student.models.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Exams are read from "exams" or, failing that, "plancategories"; if neither key appears, the list
 * keeps its empty default.
 */
@Parcelize
data class StudyLevelDataModel(
    @SerializedName("id") var studyLevelId: String? = null,
    @SerializedName("name") var studyLevelName: String? = null,
    @SerializedName(value = "exams", alternate = ["plancategories"]) var examList: ArrayList<ExamDataModel> = arrayListOf()
) : Parcelable
