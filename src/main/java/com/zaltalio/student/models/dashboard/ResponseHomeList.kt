/*
 * Gson reads one page of home list items from JSON, along with its paging values: per, page, count
 * and the stop flag.
 */
package com.zaltalio.student.models.dashboard

import com.google.gson.annotations.SerializedName
import com.zaltalio.student.models.home.HomeListModel

/**
 * Every parameter has a default, so a no-argument constructor exists and any key missing from the
 * JSON keeps its default.
 */
data class ResponseHomeList(
    @SerializedName(value = "per")
    var per: Int = 0,
    @SerializedName(value = "page")
    var page: Int = 0,
    @SerializedName(value = "count")
    var count: Int = 0,
    @SerializedName(value = "stop")
    var stop: Boolean = false,
    @SerializedName(value = "data_list")
    var dataList: ArrayList<HomeListModel>? = null
)
