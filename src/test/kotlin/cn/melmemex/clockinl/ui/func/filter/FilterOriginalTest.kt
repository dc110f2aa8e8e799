/*
 * Checks that choosing entry 0 after a parametric filter brings back the very bitmap object first
 * shown. It then checks that, once the screen is destroyed and opened again on the same photo, the
 * shown bitmap is not recycled.
 */
package cn.melmemex.clockinl.ui.func.filter

import androidx.test.platform.app.InstrumentationRegistry
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FrameOnSwap::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterOriginalTest {
    @Test
    fun choosingTheOriginalShowsTheImageAgainAlsoAfterReopening() {
        withMkmpAgainstServer {
            val activity = openFilterScreen()
            val original = shown(activity)
            choose(activity, 18) // Bilateral: a parametric filter
            waitFor { shown(activity) !== original }
            choose(activity, 0)
            // assertSame needs the identical object, not equal pixels.
            assertSame(original, shown(activity))

            // closed and opened again on the same photo: Glide's cached copy is still whole
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity)
            // openFilterScreen picks the same photoFile, so this reopening reads the same source
            // again.
            assertFalse(shown(openFilterScreen()).isRecycled)
        }
    }
}
