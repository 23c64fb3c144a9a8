/*
 * Gson wrapper whose "data" key holds the onboarding items, null when absent.
 */
package com.zaltalio.student.models.common

import com.google.gson.annotations.SerializedName

data class OnboardingData(
    @SerializedName("data")
    var data: ArrayList<OnboardingItem>? = null
)
