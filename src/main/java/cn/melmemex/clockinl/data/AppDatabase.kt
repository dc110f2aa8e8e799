/*
 * Declares the Room database holding the MockHistory table at schema version 3, reached through
 * mockHistoryDao.
 */
package cn.melmemex.clockinl.data

import androidx.room.Database
import androidx.room.RoomDatabase
import cn.melmemex.clockinl.data.dao.MockHistoryDao
import cn.melmemex.clockinl.data.entity.MockHistory

@Database(entities = [MockHistory::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun mockHistoryDao(): MockHistoryDao
}
