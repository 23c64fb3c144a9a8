/*
 * Holds one home-screen recommendation block of assessment tests, read by Gson from JSON and made
 * Parcelable for passing between Android components.
 */
package com.zaltalio.student.models.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaltalio.student.models.assess.AssessTestModel
import kotlinx.android.parcel.Parcelize

/**
 * The test list can come from either the mock_tests or the tests key; deeplink, unlike the other
 * strings, is non-null and defaults to empty.
 */
@Parcelize
data class HomeRecommTestData(

    @SerializedName( value = "type")
    var type :String? = "",

    @SerializedName( value = "heading")
    var title :String? = "",

    @SerializedName( value="description")
    var subtitle :String? = "",

    @SerializedName(value="deeplink")
    var deeplink : String ="",

    @SerializedName(value="view_more_text")
    var viewMoreText :String?,

    @SerializedName( value="mock_tests", alternate = ["tests"])
    var assessTestsList :ArrayList<AssessTestModel>? = null

):Parcelable
