/*
 * Opens FilterActivity as a user would and lets its GL output reach the screen under Robolectric.
 * FrameOnSwap shadows EGL14: it remembers the window surface when one is created, and each buffer
 * swap posts a frame to it. openFilterScreen grants permissions, picks the figure photo from the
 * tools tab and builds the started activity. shown and choose read the displayed bitmap and tap
 * list entries. Tests enable the shadow with @Config.
 */
package cn.melmemex.clockinl.ui.func.filter

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.view.Surface
import cn.melmemex.clockinl.ui.func.openToolsTab
import cn.melmemex.clockinl.ui.func.photoFile
import cn.melmemex.clockinl.ui.func.pickInGallery
import galbedex.lib.waitFor
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEGL14
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The GPU's frame: Robolectric's EGL14 posts none on swap; here the window surface (the ImageReader's) gets one. */
@Implements(EGL14::class)
class FrameOnSwap : ShadowEGL14() {
    companion object {
        /**
         * The last Surface given to eglCreateWindowSurface; it is kept because the swap receives
         * only an EGLSurface handle. Being static, a later creation replaces it.
         */
        private var window: Surface? = null

        /**
         * JvmStatic, JvmName and methodName tie this function to the static EGL14 method it
         * replaces.
         */
        @JvmStatic @JvmName("createWindowSurface") @Implementation(methodName = "eglCreateWindowSurface")
        fun eglCreateWindowSurface(d: EGLDisplay?, c: EGLConfig?, win: Any, attrs: IntArray, offset: Int): EGLSurface {
            window = win as Surface
            // A handle made through EGLSurface's long-taking constructor by reflection, with the
            // value 1.
            return ReflectionHelpers.callConstructor(EGLSurface::class.java, ClassParameter.from(Long::class.javaPrimitiveType, 1L))
        }

        @JvmStatic @JvmName("swapBuffers") @Implementation(methodName = "eglSwapBuffers")
        fun eglSwapBuffers(d: EGLDisplay?, s: EGLSurface?): Boolean {
            // Locking and at once posting the canvas delivers one frame to the surface's consumer;
            // it throws if no window surface was created first.
            window!!.run { unlockCanvasAndPost(lockCanvas(null)) }
            return true
        }
    }
}

/** The tools tab's filter button, the photo picked in the gallery: FilterActivity as it opens, its image shown. */
fun openFilterScreen(): FilterActivity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val photo = photoFile()
    val (tab, fragment) = openToolsTab()
    fragment.binding.ivFilter.performClick()
    pickInGallery(photo)
    val activity = Robolectric.buildActivity(FilterActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
    // The image arrives asynchronously, so the wait is for the icon to get a drawable.
    waitFor { activity.binding.icon.drawable != null }
    // 120 is photoFile's width, so the shown bitmap is the picked photo at full size.
    assertEquals(120, shown(activity).width)
    return activity
}

/**
 * Fails with a cast error if the icon holds anything but a BitmapDrawable.
 */
fun shown(activity: FilterActivity): Bitmap = (activity.binding.icon.drawable as BitmapDrawable).bitmap

/** The user taps the list's entry [position] (scrolled into view). */
fun choose(activity: FilterActivity, position: Int) {
    val list = activity.binding.recyclerView
    list.scrollToPosition(position)
    // A holder exists only after the scroll has been laid out, hence the wait.
    waitFor { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
