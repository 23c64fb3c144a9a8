/*
 * Parses a response whose "countries" array becomes countryList, building on BaseModel; if the
 * array is missing, the list stays null.
 */
package com.zaltalio.student.models.responsedao

import com.google.gson.annotations.SerializedName
import com.zaltalio.common.models.BaseModel
import com.zaltalio.student.models.common.countystatecity.CountryData

data class CountryDataResponseModel(
    @SerializedName("countries")
    var countryList: ArrayList<CountryData>? = null
): BaseModel()
