/*
 * Wraps the object under the "est_structure" key as a Parcelable model, leaving it null when the
 * key is absent.
 */
package com.zaltalio.student.models.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubjectTopicDataModel(
    @SerializedName("est_structure") var estStructure: EstStructureModel? = null
) : Parcelable
