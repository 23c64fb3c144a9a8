/*
 * Parcelable country entry parsed by Gson from id and name fields; equality, hashing and text use
 * only the name.
 */
package com.zaltalio.student.models.common.countystatecity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CountryData(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return if (other is CountryData) this.name == other.name else false
    }

    /**
     * A null name hashes to 0, which matches equals treating two null names as equal.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return name.orEmpty()
    }
}
