/*
 * Parses a city list response, building on BaseModel.
 */
package com.zaltalio.student.models.responsedao

import com.google.gson.annotations.SerializedName
import com.zaltalio.common.models.BaseModel
import com.zaltalio.student.models.common.countystatecity.CityData

/**
 * Gson also fills citiesList from a "states" key, and parses those entries as CityData.
 */
data class CityDataResponseModel(
    @SerializedName(value = "cities", alternate = ["states"])
    var citiesList: ArrayList<CityData>? = null
): BaseModel()
