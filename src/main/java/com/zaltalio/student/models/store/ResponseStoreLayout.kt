/*
 * Gson target for the store layout response, pairing exam filter data with the store's tab
 * details.
 */
package com.zaltalio.student.models.store

import com.google.gson.annotations.SerializedName
import com.zaltalio.student.models.ExamsFilterModel
import com.zaltalio.student.ui.bottombar.store.data.StoreTabDetail

/**
 * A key absent from the JSON leaves its field null, so callers must null-check both.
 */
data class ResponseStoreLayout(
    @SerializedName("filter_data")
    var examsFilterModel: ExamsFilterModel? = null,
    @SerializedName("store_tab_details")
    var storeTabDetails: ArrayList<StoreTabDetail>? = null
)
