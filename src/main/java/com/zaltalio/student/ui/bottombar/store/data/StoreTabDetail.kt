/*
 * Describes one store tab; the adapter picks each page's fragment from attr and its title from
 * name.
 */
package com.zaltalio.student.ui.bottombar.store.data

import com.google.gson.annotations.SerializedName

data class StoreTabDetail(
    @SerializedName("attr")
    var attr: String = "",
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("url")
    var url: String?
)
