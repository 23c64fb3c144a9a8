/*
 * Holds a name, email, gstIn value and nested country, state and city objects, filled from JSON by
 * Gson under the SerializedName keys. Every field is nullable and defaults to null, so absent keys
 * leave nulls.
 */
package com.zaltalio.student.models.payment

import com.google.gson.annotations.SerializedName
import com.zaltalio.student.models.common.countystatecity.CityData
import com.zaltalio.student.models.common.countystatecity.CountryData
import com.zaltalio.student.models.common.countystatecity.StateData

data class InvoiceInfoModel(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("country")
        var countryData: CountryData? = null,
        @SerializedName("state")
        var stateData: StateData? = null,
        @SerializedName("city")
        var cityData: CityData? = null,
        @SerializedName("gstIn")
        var gstIn: String? = null
)
