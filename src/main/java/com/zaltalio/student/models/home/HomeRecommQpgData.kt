/*
 * Holds one home-screen recommendation block of question pack groups, read by Gson from JSON and
 * made Parcelable so it can be passed in an Intent or Bundle.
 */
package com.zaltalio.student.models.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaltalio.student.models.QuestionPackGroupModel
import kotlinx.android.parcel.Parcelize

/**
 * The JSON keys heading and description fill title and subtitle, and the pack group list stays
 * null when absent.
 */
@Parcelize
data class HomeRecommQpgData
(
    @SerializedName("type")
    var type : String ="",

    @SerializedName("heading")
    var title : String?,

    @SerializedName("description")
    var subtitle : String?,

    @SerializedName("deeplink")
    var deeplink :String?,

    @SerializedName("view_more_text")
    var viewMoreText :String?,

    @SerializedName("pack_groups")
    var packGroupsList : ArrayList<QuestionPackGroupModel>? = null

):Parcelable
