/*
 * Maps a passport JSON payload through Gson into banner images, a description, benefit groups,
 * filter data and passport options; unlike PassportCategory it is not Parcelable.
 */
package com.zaltalio.student.models.passport

import com.google.gson.annotations.SerializedName
import com.zaltalio.student.models.ExamsFilterModel
import java.util.ArrayList

/**
 * Absent keys keep the defaults: null images and filter, an empty description, and empty lists
 * rather than null.
 */
data class PassportModelV2(
    @SerializedName("banner_image")
    var bannerImage: String? = null,
    @SerializedName("ad_banner")
    var adBanner: String? = null,
    @SerializedName("detail_banner_image")
    var detailBannerImage: String? = null,
    @SerializedName("banner_description")
    var bannerDescription: String = "",
    @SerializedName("benefit_groups")
    var benefitsGroups: ArrayList<PassportBenefitGroup> = ArrayList(),
    @SerializedName("filter_data")
    var examsFilterModel: ExamsFilterModel? = null,
    @SerializedName("passport_options")
    var passportOptions: ArrayList<PassportOptions> = ArrayList()
)
