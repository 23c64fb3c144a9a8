/*
 * Describes one greeting variant from JSON: its type key, heading, message and background and time
 * image URLs.
 */
package com.zaltalio.student.models.home.welcomedata

import com.google.gson.annotations.SerializedName

/**
 * The type value becomes the map key in getGreetingList, so greetings that share a type replace
 * one another.
 */
data class Greeting (
    @SerializedName("type")
        var type : String = "",

    @SerializedName("bg_img_url")
        var bgImageUrl : String = "",

    @SerializedName("bg_time_image_url")
        var bgTimeImageUrl : String = "",

    @SerializedName("heading_text")
        var headingText : String = "",

    @SerializedName("message")
        var message : String = "",

    @SerializedName("time_img_url")
        var timeImgUrl : String = "",
)
