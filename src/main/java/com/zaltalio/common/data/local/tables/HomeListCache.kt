/*
 * Holds one cached home list response as a Room row, and generateHash derives the row's key from
 * the page number and the three filter fields.
 */
package com.zaltalio.common.data.local.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "home_list_cache")
data class HomeListCache (
    @PrimaryKey
    @ColumnInfo(name = "hash")
    var hash: String = "temp",

    @ColumnInfo(name = "pageNo")
    var pageNo: Int = 0,

    @ColumnInfo(name = "userName")
    var userName: String? = null,

    @ColumnInfo(name = "currentStudyLevelId")
    var currentStudyLevelId: String? = null,

    @ColumnInfo(name = "currentExamId")
    var currentExamId: String? = null,

    @ColumnInfo(name = "timestamp")
    var timestamp: Long = System.currentTimeMillis(),

    @ColumnInfo(name = "response")
    var response: String? = null
){
    /**
     * Call this before inserting; otherwise every row keeps the hash "temp" and each insert
     * replaces the last. Example: page 2, user a, level L1 and exam E3 give 2_a_L1_E3, and a null
     * field appears as the text null.
     */
    fun generateHash() {
        hash = "${pageNo}_${userName}_${currentStudyLevelId}_${currentExamId}"
    }

    override fun toString(): String {
        return "[hash: $hash, pageNo: $pageNo, userId: $userName, currentStudyLevelId: $currentStudyLevelId, currentExamId: $currentExamId,]"
    }
}
