/*
 * Holds a subject parsed by Gson, with its icon URL and nested topics, and is Parcelable for
 * passing between Android components.
 */
package com.zaltalio.student.models.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Unlike the exam list in StudyLevelDataModel, topics default to null, so callers must null-check
 * it when the key is missing.
 */
@Parcelize
data class SubjectDataModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("icon_url") var iconUrl: String? = null,
    @SerializedName("topics") var topics: ArrayList<TopicDataModel>? = null
) : Parcelable
