/*
 * Declares the SQL that Room implements for reading and writing home list cache rows, which are
 * keyed by their hash.
 */
package com.zaltalio.common.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zaltalio.common.data.local.tables.HomeListCache

@Dao
interface HomeListCacheDao {

    /**
     * A row whose hash already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetCacheData(homeListCache: HomeListCache)

    /**
     * COUNT on a column skips rows whose userName is NULL.
     */
    @Query("SELECT COUNT(userName) FROM home_list_cache")
    fun rowCount(): Int

    @Query("SELECT * FROM home_list_cache")
    fun getAllData(): List<HomeListCache>

    @Query("DELETE FROM home_list_cache")
    fun clearTable()


    @Query("DELETE FROM home_list_cache")
    fun clearData()

    /**
     * In SQL, equality with a NULL column is never true, so rows with any null filter field are
     * not returned.
     */
    @Query("SELECT * from home_list_cache WHERE pageNo == :mPageNo AND userName == :userName AND currentStudyLevelId == :currentStudyLevelId AND currentExamId == :currentExamId")
    fun getListCacheByParams(mPageNo: Int, userName: String, currentStudyLevelId: String, currentExamId: String): List<HomeListCache>
}
