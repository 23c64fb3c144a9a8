/*
 * Carries one book's image URL from the image_url key, null when absent.
 */
package com.zaltalio.student.models.passport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PassportBenefitGroupBookItem(
    @SerializedName("image_url")
    var imageUrl: String? = null) : Parcelable
