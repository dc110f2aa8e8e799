/*
 * Wraps MockHistoryDao so that every query and change runs on ioDispatcher, which is
 * Dispatchers.IO unless the caller passes another.
 */
package cn.melmemex.clockinl.data.source

import cn.melmemex.clockinl.data.dao.MockHistoryDao
import cn.melmemex.clockinl.data.entity.MockHistory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Description: 虚拟定位的历史数据源
 */
class MockHistoryDataSource(
    private val dao: MockHistoryDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun findList(userId: String): List<MockHistory> = withContext(ioDispatcher) {
        dao.queryAll(userId)
    }

    /**
     * insert and update turn any Exception from the DAO into a false result, while findList and
     * both delete overloads let DAO exceptions reach the caller.
     */
    suspend fun insert(history: MockHistory): Boolean = withContext(ioDispatcher) {
        return@withContext try {
            dao.insert(history)
            true
        } catch (ignore: Exception) {
            false
        }
    }

    suspend fun update(history: MockHistory): Boolean = withContext(ioDispatcher) {
        return@withContext try {
            dao.update(history)
            true
        } catch (ignore: Exception) {
            false
        }
    }

    suspend fun delete(history: MockHistory): Unit = withContext(ioDispatcher) {
        dao.delete(history)
    }

    /**
     * Passes only the userId to the DAO, while the overload above passes the whole record.
     */
    suspend fun delete(userId: String): Unit = withContext(ioDispatcher) {
        dao.delete(userId)
    }
}
