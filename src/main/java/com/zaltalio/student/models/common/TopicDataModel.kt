/*
 * Holds one topic's id and name, the element type of SubjectDataModel's topic list; it is
 * Parcelable.
 */
package com.zaltalio.student.models.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TopicDataModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null
) : Parcelable
