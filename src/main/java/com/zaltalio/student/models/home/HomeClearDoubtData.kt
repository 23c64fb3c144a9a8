/*
 * Holds a title and subtitle read from JSON, both defaulting to empty strings.
 */
package com.zaltalio.student.models.home

import com.google.gson.annotations.SerializedName

data class HomeClearDoubtData(
    @SerializedName(value = "title")
    var title: String? = "",
    @SerializedName(value = "sub_title")
    var subTitle: String? = ""
)
