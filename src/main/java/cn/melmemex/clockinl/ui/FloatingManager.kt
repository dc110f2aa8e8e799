/*
 * Wraps the system WindowManager so a view can be added to a window, re-laid-out with new
 * LayoutParams, or removed, with each call returning true on success and false if the window
 * manager throws. The constructor is private, so callers obtain an instance through the companion.
 */
package cn.melmemex.clockinl.ui

import android.content.Context
import android.view.View
import android.view.WindowManager
import cn.melmemex.clockinl.utis.SingletonHolder

class FloatingManager private constructor(ctx: Context) {

    /**
     * The companion receives the private constructor and takes a Context as its argument.
     */
    companion object : SingletonHolder<FloatingManager, Context>(::FloatingManager)

    private var mWindowManager: WindowManager

    init {
        mWindowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun addView(view: View, params: WindowManager.LayoutParams): Boolean {
        return try {
            mWindowManager.addView(view, params)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    fun removeView(view: View): Boolean {
        return try {
            mWindowManager.removeView(view)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    fun updateView(view: View, params: WindowManager.LayoutParams): Boolean {
        return try {
            mWindowManager.updateViewLayout(view, params)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

}
