/*
 * Holds one passport offer read from JSON through Gson's SerializedName keys, and extends
 * ZaltaLioProductModel. Costs and texts stay raw strings that default to empty, while id and
 * benefits default to null.
 */
package com.zaltalio.student.models.passport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaltalio.student.models.store.ZaltaLioProductModel
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcelable code from the primary constructor properties only.
 */
@Parcelize
data class PassportOpti(
        @SerializedName("id")
        var id: String?=null,
        @SerializedName("amount_permonth")
        var amountPerMonth:String="",
        @SerializedName("effective_cost")
        var effectiveCost:String="",
        @SerializedName("button_text")
        var button_text:String="",
        @SerializedName("validity_text")
        var validityText:String="",
        @SerializedName("type_banner_image")
        var typeBannerImage:String="",
        @SerializedName("features_activated")
        var benefits:ArrayList<String>?=null
) :ZaltaLioProductModel(), Parcelable
