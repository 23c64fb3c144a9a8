/*
 * Gson-mapped version-check response: supported version names, possibly null, and an
 * unsupported-version error text defaulting to empty.
 */
package com.zaltalio.common.models

import com.google.gson.annotations.SerializedName

data class AppVersionResponseModel(
    @SerializedName("supported_versions")
    var supported_versions: List<String>? = null,

    @SerializedName("unsupported_version_error")
    var unsupported_version_error: String = ""
) : BaseModel()
