/*
 * Holds one home banner as read from JSON: its image URL, deeplink, aspect ratio and webpage,
 * passable as a Parcelable.
 */
package com.zaltalio.student.models.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * aspectRatio stays 1.77 when aspect_ratio is absent, because the defaults give Gson a no-argument
 * constructor.
 */
@Parcelize
data class HomeBannerData(
    @SerializedName(value = "image_url")
    var imageUrl: String? = null,
    @SerializedName(value = "deeplink")
    var deeplink: String? = null,
    @SerializedName(value = "aspect_ratio")
    var aspectRatio: Double = 1.77,
    @SerializedName(value = "webpage")
    var webpage: String? = null
) : Parcelable
