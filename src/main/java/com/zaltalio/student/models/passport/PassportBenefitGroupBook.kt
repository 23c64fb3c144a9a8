/*
 * Groups an optional description with book items for a benefit group; both stay null when the JSON
 * omits them.
 */
package com.zaltalio.student.models.passport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PassportBenefitGroupBook (
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("book_items")
    var bookItems: ArrayList<PassportBenefitGroupBookItem>? = null): Parcelable
