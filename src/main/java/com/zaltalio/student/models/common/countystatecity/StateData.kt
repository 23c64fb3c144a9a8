/*
 * Parcelable state entry parsed by Gson from id and name fields; equality, hashing and text use
 * only the name.
 */
package com.zaltalio.student.models.common.countystatecity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class StateData(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return if (other is StateData) this.name == other.name else false
    }
    override fun hashCode(): Int {
        return name.hashCode()
    }
    /**
     * A null name gives an empty string rather than the text null.
     */
    override fun toString(): String {
        return name.orEmpty()
    }
}
