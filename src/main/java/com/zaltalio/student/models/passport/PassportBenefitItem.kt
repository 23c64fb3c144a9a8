/*
 * Describes one benefit item from JSON; every field is nullable and null when its key is absent.
 */
package com.zaltalio.student.models.passport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PassportBenefitItem(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("left_icon_url")
    var iconImage: String? = null,
    @SerializedName("right_icon_url")
    var bgItemImage: String? = null,
    @SerializedName("description_details")
    var descriptionDetails: ArrayList<String>? = null
) : Parcelable
