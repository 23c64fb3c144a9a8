/*
 * Gson-mapped, parcelable record holding an id, a name and a subjects list, each null when its
 * JSON key is missing.
 */
package com.zaltalio.student.models.common

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class EstStructureModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("subjects")
    var subjects: ArrayList<SubjectDataModel>? = null
) : Parcelable
