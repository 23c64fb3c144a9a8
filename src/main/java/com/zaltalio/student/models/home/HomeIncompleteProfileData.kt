/*
 * Incomplete-profile prompt, filled by Gson from JSON and passed between Android components as a
 * Parcelable.
 */
package com.zaltalio.student.models.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Kotlin callers that omit status get 0.0.
 */
@Parcelize
data class HomeIncompleteProfileData(
    @SerializedName("status_text")
    var statusText: String?,
    @SerializedName("button_text")
    var btnText: String?,
    @SerializedName("status")
    var status: Double = 0.0
): Parcelable
