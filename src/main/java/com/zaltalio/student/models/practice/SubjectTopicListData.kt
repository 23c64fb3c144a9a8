/*
 * Pairs an optional header card with a mutable list of topics, both read from JSON by Gson.
 */
package com.zaltalio.student.models.practice

import com.google.gson.annotations.SerializedName

data class SubjectTopicListData(
    @SerializedName("header_card")
    val headerCard: HeaderCardModel? = null,

    @SerializedName("topics_data")
    var topicDataList: ArrayList<TopicData>? = null
)
