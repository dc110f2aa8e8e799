/*
 * Bitmap helpers: filtered scaling, and rendering a view that has never been laid out.
 */
package cn.melmemex.clockinl.utis

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * 位图工具
 */
object BitmapUtils {
    /**
     * 缩放到指定宽高
     */
    fun zoomBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * 把未显示的 View 按其内容大小测量、布局并绘制成位图
     */
    fun convertViewToBitmap(view: View): Bitmap {
        // UNSPECIFIED with size 0 lets the view take its full wanted size. A view that measures 0
        // wide or high makes createBitmap throw.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
