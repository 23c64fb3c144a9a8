/*
 * Lazily builds one Room database for the offline cache table and hands the same instance to every
 * caller of getDatabase, using double-checked locking so concurrent first calls build it only
 * once.
 */
package com.zaltalio.common.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zaltalio.common.data.local.dao.HomeListCacheDao
import com.zaltalio.common.data.local.tables.HomeListCache

@Database(entities = [HomeListCache::class], version = 1)
abstract class OfflineCacheRoomDatabase : RoomDatabase() {
    abstract fun homeListCacheDao(): HomeListCacheDao
    companion object{
        /**
         * Volatile so a thread that sees a non-null value also sees the fully built instance.
         */
        @Volatile
        var database: OfflineCacheRoomDatabase?=null

        public fun getDatabase(context: Context): OfflineCacheRoomDatabase?{
            if(database==null){
                synchronized(OfflineCacheRoomDatabase::class.java){
                    // Checked again inside the lock because another thread may have built the
                    // database while this one waited.
                    if(database==null){
                        database= Room.databaseBuilder(
                            context.applicationContext,
                            OfflineCacheRoomDatabase::class.java,
                            "offline_cache_database"
                        ).allowMainThreadQueries().build()
                    }
                }
            }
            return database
        }
    }
}
