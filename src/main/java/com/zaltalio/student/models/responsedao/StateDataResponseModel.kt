/*
 * Parses a response whose "states" array becomes statesList; unlike CityDataResponseModel, it
 * accepts no alternate key.
 */
package com.zaltalio.student.models.responsedao

import com.google.gson.annotations.SerializedName
import com.zaltalio.common.models.BaseModel
import com.zaltalio.student.models.common.countystatecity.StateData

data class StateDataResponseModel(
    @SerializedName("states")
    var statesList: ArrayList<StateData>? = null
): BaseModel()
