/*
 * Checks that MKMP start fetches the server's app info, including its supported maps, and posts
 * the app-info-updated action on the default EventBus.
 */
package galbedex.lib

import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MkmpInitTest {
    private val actions = mutableListOf<String>()

    /**
     * Collects every String event posted, in order.
     */
    @Subscribe
    fun onEvent(action: String) {
        actions.add(action)
    }

    @Test
    fun initialisesAgainstTheServerAndPostsAppInfo() {
        // Registration precedes the start, or the post made during it would be missed.
        EventBus.getDefault().register(this)
        withMkmpAgainstServer {
            assertEquals("gaode,tencent", AppUtils.appInfo?.supportMaps)
            assertTrue(actions.contains("galbedex.lib.ACTION_ON_APP_INFO_UPDATED"))
        }
    }
}
