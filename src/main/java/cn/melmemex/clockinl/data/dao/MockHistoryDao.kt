/*
 * Room data access for the mock_history table, scoped by userId: reads rows sorted by descending
 * id, inserts, updates, and deletes one row or all of a user's rows.
 */
package cn.melmemex.clockinl.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cn.melmemex.clockinl.data.entity.MockHistory

@Dao
interface MockHistoryDao {
    @Query("SELECT * FROM mock_history WHERE userId = :userId ORDER BY id DESC")
    fun queryAll(userId: String): List<MockHistory>

    @Insert
    fun insert(history: MockHistory)

    @Update
    fun update(history: MockHistory)

    @Delete
    fun delete(history: MockHistory)

    /**
     * Removes every row for the given user, unlike the entity-based delete above.
     */
    @Query("DELETE FROM mock_history WHERE userId = :userId")
    fun delete(userId: String)
}
