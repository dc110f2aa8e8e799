/*
 * Lazily builds a single Room database file, mock_location.db, and a single MockHistoryDataSource
 * on top of it, and caches both in this process-wide object. Callers go through
 * getMockHistoryDataSource, which takes a lock on the object and then asks getDatabase for the
 * cached database. If none is cached yet, getDatabase calls createDatabase to build and store one.
 */
package cn.melmemex.clockinl.data

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import cn.melmemex.clockinl.data.source.MockHistoryDataSource

object DataSourceManager {
    private var database: AppDatabase? = null
    private var mockHistoryDataSource: MockHistoryDataSource? = null

    // 版本1到版本2的迁移
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
        }
    }


    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {

        }
    }

    /**
     * 创建数据库实例
     */
    private fun createDatabase(context: Context): AppDatabase {
        // Built from the application context so the cached database does not keep an Activity
        // alive; both registered migrations have empty bodies, so upgrades from versions 1 and 2
        // leave existing tables unchanged.
        val instance = Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            "mock_location.db"
        )
            .addMigrations(
                MIGRATION_1_2, MIGRATION_2_3
            )
            .build()
        database = instance
        return instance
    }

    /**
     * Has no lock of its own; within this object only getMockHistoryDataSource calls it, and does
     * so inside its lock.
     */
    private fun getDatabase(context: Context): AppDatabase {
        return database ?: createDatabase(context)
    }

    fun getMockHistoryDataSource(context: Context): MockHistoryDataSource {
        synchronized(this) {
            if (mockHistoryDataSource == null) {
                mockHistoryDataSource = MockHistoryDataSource(getDatabase(context).mockHistoryDao())
            }
        }
        return mockHistoryDataSource!!
    }
}
