/*
 * Popular-videos card for the home screen, shaped like the books card, with its lectures read by
 * Gson from the lectures_data JSON key.
 */
package com.zaltalio.student.models.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaltalio.student.models.course.VideoLectureModelV2
import kotlinx.android.parcel.Parcelize

/**
 * videoLectureList defaults to null, so an absent list must be handled.
 */
@Parcelize
data class HomePopularVideoData(
    @SerializedName("title")
    var title: String?,
    @SerializedName("subtitle")
    var subtitle: String?,
    @SerializedName("deeplink")
    var deeplink: String?,
    @SerializedName("view_more_text")
    var viewMoreText: String?,
    @SerializedName("lectures_data")
    var videoLectureList: ArrayList<VideoLectureModelV2>? = null
): Parcelable
