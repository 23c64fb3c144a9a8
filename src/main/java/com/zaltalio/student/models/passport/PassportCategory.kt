/*
 * Describes one passport category that Gson fills from JSON and that @Parcelize lets travel inside
 * a Bundle or Intent.
 */
package com.zaltalio.student.models.passport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Missing JSON keys keep the defaults: null ids and empty strings elsewhere.
 */
@Parcelize
data class PassportCategory(
    @SerializedName("product_id") var productId: String? = null,
    @SerializedName("product_name") var productName: String? = null,
    @SerializedName("product_type") var productType: String = "",
    @SerializedName("type_banner_image") var typeBannerImage: String = "",
    @SerializedName("prefix_text") var prefixText: String = ""
) : Parcelable
