/*
 * One onboarding entry from JSON, with "image_url" mapped to imageUrl and every field null when
 * missing. Unlike the parcelable models, it is not Parcelable.
 */
package com.zaltalio.student.models.common

import com.google.gson.annotations.SerializedName

data class OnboardingItem(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null
)
