/*
 * Nullable id and name read by Gson from "id" and "name", made parcelable by @Parcelize.
 */
package com.zaltalio.student.models.common

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExamDataModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Parcelable
