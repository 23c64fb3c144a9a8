/*
 * Marketing video entry for the home screen, mapped by Gson from snake_case JSON keys and
 * parcelable for passing between components.
 */
package com.zaltalio.student.models.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only source has a default, which is null.
 */
@Parcelize
data class HomeMarketingVideoData(
    @SerializedName("title")
    var title: String?,
    @SerializedName("subtitle")
    var subTitle: String?,
    @SerializedName("video_id")
    var video_id: String?,
    @SerializedName("thumbnail")
    var thumbnail: String?,
    @SerializedName("source")
    var source: String? = null
): Parcelable
