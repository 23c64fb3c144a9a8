/*
 * Carries the "valid" flag of a coupon-validation response; it reads false when the key is
 * missing.
 */
package com.zaltalio.student.models.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ValidateCouponResponseModel(
    @SerializedName("valid") var valid: Boolean = false
) : Parcelable
