/*
 * Holds subscription details from JSON: a prefix text and an optional list of features.
 */
package com.zaltalio.student.models.home.welcomedata

import com.google.gson.annotations.SerializedName

data class SubscriptionDetails(
    @SerializedName("prefix_text")
    var prefixText: String = "",

    @SerializedName("features")
    var featuresList: ArrayList<Features>? = null
)
