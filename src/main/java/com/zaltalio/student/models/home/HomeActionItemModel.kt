/*
 * Describes one home action item, with its name, action, tag, deeplink, background and icon, as
 * read from JSON.
 */
package com.zaltalio.student.models.home

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson builds this without running a constructor, and absent keys
 * stay null.
 */
data class HomeActionItemModel(
    @SerializedName(value = "name") var name: String?,
    @SerializedName(value = "action") var action: String?,
    @SerializedName(value = "tag") var tag: String?,
    @SerializedName(value = "deeplink") var deeplink: String?,
    @SerializedName(value = "background") var background: String?,
    @SerializedName(value = "icon") var icon: String?
)
