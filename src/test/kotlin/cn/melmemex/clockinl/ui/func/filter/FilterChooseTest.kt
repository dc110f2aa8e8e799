/*
 * Checks FilterActivity's filter list. It has one entry per filter_title string and starts with
 * the original selected. Choosing entry 1 replaces the shown bitmap with a new one of the same
 * size and moves the selection. FrameOnSwap gives the GL rendering a frame on each buffer swap so
 * its output can reach the image view.
 */
package cn.melmemex.clockinl.ui.func.filter

import android.widget.TextView
import cn.melmemex.clockinl.R
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FrameOnSwap::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterChooseTest {
    @Test
    fun theListShowsTheFiltersAndAChosenOneIsRenderedAndReadBack() {
        withMkmpAgainstServer {
            val activity = openFilterScreen()
            val list = activity.binding.recyclerView
            assertEquals(activity.resources.getStringArray(R.array.filter_title).size, list.adapter!!.itemCount)
            // Throws if the holder for i is not laid out, so only visible entries can be read this
            // way.
            fun label(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tv)
            assertEquals("原图", label(0).text.toString())
            assertEquals(true, label(0).isSelected)
            val original = shown(activity)
            choose(activity, 1) // Amaro: a texture-map filter (its fragment asset and mipmaps)
            // Compared by identity, since a different bitmap object is the sign the filter result
            // arrived.
            waitFor { shown(activity) !== original }
            assertNotSame(original, shown(activity))
            assertEquals(original.width to original.height, shown(activity).width to shown(activity).height)
            waitFor { label(1).isSelected }
            assertEquals(true to false, label(1).isSelected to label(0).isSelected)
        }
    }
}
