/*
 * Holds one benefit group read by Gson from JSON, nesting optional books and items; parcelable
 * between Android components.
 */
package com.zaltalio.student.models.passport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PassportBenefitGroup(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("books")
    var books: PassportBenefitGroupBook? = null,
    @SerializedName(value = "benefit_items", alternate = ["benfit_items"])
    var benefitItems: ArrayList<PassportBenefitItem>? = null
) : Parcelable
