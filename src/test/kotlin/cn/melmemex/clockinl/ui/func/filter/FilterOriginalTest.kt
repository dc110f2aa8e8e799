package cn.melmemex.clockinl.ui.func.filter

import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.ui.func.startAppAgainstServer
import galbedex.lib.waitFor
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class, shadows = [FrameOnSwap::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterOriginalTest {
    @Test
    fun choosingTheOriginalShowsTheImageAgain() {
        val server = startAppAgainstServer()
        try {
            val activity = openFilterScreen()
            val original = shown(activity)
            choose(activity, 18) // Bilateral: a parametric filter
            waitFor { shown(activity) !== original }
            choose(activity, 0)
            assertSame(original, shown(activity))
        } finally {
            server.stop()
        }
    }
}
