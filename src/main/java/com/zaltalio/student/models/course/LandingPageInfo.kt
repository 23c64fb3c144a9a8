/*
 * Gson-mapped landing page content: button text, two image fields and a benefits list.
 */
package com.zaltalio.student.models.course

import com.google.gson.annotations.SerializedName

data class LandingPageInfo(
  @SerializedName ("button_text")
  var button_text:String="",
  @SerializedName ("top_text_image")
  var top_text_image:String="",
  @SerializedName ("landing_image")
  var landing_image:String="",
  @SerializedName ("benefits")
  var pointlist:ArrayList<String>?=null
)
