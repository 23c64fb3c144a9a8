/*
 * Gson-mapped, Parcelable result of a student sign-in or sign-up call.
 */
package com.zaltalio.student.models.signupin

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A missing "success" key leaves false, and a missing "state" leaves null.
 */
@Parcelize
data class StudentSignInUpResponseData(
    @SerializedName("success")
    var success: Boolean = false,
    @SerializedName("state")
    var state: String? = null
) : Parcelable
