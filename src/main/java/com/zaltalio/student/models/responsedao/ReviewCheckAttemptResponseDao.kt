/*
 * Parses a response reporting can_review, which stays false when the key is absent.
 */
package com.zaltalio.student.models.responsedao

import com.google.gson.annotations.SerializedName
import com.zaltalio.common.models.BaseModel

data class ReviewCheckAttemptResponseDao(
    @SerializedName("can_review")
    var can_review: Boolean = false
) : BaseModel()
