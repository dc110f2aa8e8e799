/*
 * Checks that the mock-history source from DataSourceManager keeps each user's rows apart. It
 * inserts two rows for u1 and one for u2, reads them back by user id, deletes one of u1's rows and
 * checks that u2's row is untouched.
 */
package cn.melmemex.clockinl.data

import org.robolectric.RuntimeEnvironment
import cn.melmemex.clockinl.data.entity.MockHistory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MockHistoryDataSourceTest {
    /**
     * All rows share the same coordinates, so the user id and the address are the only values that
     * tell rows apart in the assertions.
     */
    private fun history(user: String, address: String) = MockHistory().apply {
        userId = user
        lat = 30.5
        lng = 114.3
        this.address = address
    }

    @Test
    fun savesFindsAndDeletesOneUsersHistories() = runBlocking {
        val source = DataSourceManager.getMockHistoryDataSource(RuntimeEnvironment.getApplication())
        assert(source.insert(history("u1", "光谷广场")))
        assert(source.insert(history("u1", "汉口火车站")))
        assert(source.insert(history("u2", "武昌站")))

        val mine = source.findList("u1")
        assertEquals(setOf("光谷广场", "汉口火车站"), mine.map { it.address }.toSet())

        source.delete(mine.first { it.address == "光谷广场" })
        assertEquals(listOf("汉口火车站"), source.findList("u1").map { it.address })
        assertEquals(1, source.findList("u2").size)
    }
}
