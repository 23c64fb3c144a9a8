/*
 * Generic id and name pair, nullable and parcelable, with the same shape as ExamDataModel.
 */
package com.zaltalio.student.models.common

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class IdNameData(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Parcelable
