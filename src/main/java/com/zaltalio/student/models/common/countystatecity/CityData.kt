/*
 * Parcelable city entry parsed by Gson from id and name fields; equality, hashing and text all use
 * only the name.
 */
package com.zaltalio.student.models.common.countystatecity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CityData(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String? = null
) : Parcelable {
    /**
     * Cities with different ids but the same name compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CityData) this.name == other.name else false
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return name.orEmpty()
    }
}
