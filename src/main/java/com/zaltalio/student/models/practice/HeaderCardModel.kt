/*
 * Holds header card data that Gson fills from the JSON keys named by each SerializedName
 * annotation.
 */
package com.zaltalio.student.models.practice

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON leave null text and a progress of
 * 0.
 */
data class HeaderCardModel (
         @SerializedName("id")
         val id: String? = null,

         @SerializedName("name")
         val name: String? = null,

         @SerializedName("subheading")
         val subheading: String? = null,

         @SerializedName("header_card_title")
         val headerCardTtitle: String? = null,

         @SerializedName("progress")
         val progress: Int = 0,

         @SerializedName("header_image_url")
         val headerImageUrl: String? = null)
