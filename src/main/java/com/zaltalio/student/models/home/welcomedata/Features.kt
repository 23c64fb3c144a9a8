/*
 * Holds one feature entry parsed by Gson, with -1, empty text and false as defaults.
 */
package com.zaltalio.student.models.home.welcomedata

import com.google.gson.annotations.SerializedName

data class Features (
    @SerializedName("id")
    var id: Int = -1,

    @SerializedName("text")
    var text: String = "",

    @SerializedName("active")
    var active: Boolean = false
)
