/*
 * Wraps an ImageReader whose Surface another producer draws into, and turns each arriving frame
 * into an ARGB Bitmap passed to `callback`. Call `initReader` first, because `getSurface` returns
 * null until the reader exists. Hand that Surface to the producer, and call `release` when
 * finished. The listener is registered with a null handler, so it runs on the Looper of the thread
 * that called `initReader`.
 */
package cn.melmemex.clockinl.ui.func.filter

import android.graphics.Bitmap
import android.media.Image
import android.media.ImageReader
import android.util.Log
import android.view.Surface

class TakeFilterPictureController(private val callback: Callback? = null) {

    private var mImageReader: ImageReader? = null
    private var width: Int = 0
    private var height: Int = 0

    private val mOnImageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        // 获取最新照片
        val image = reader.acquireNextImage()
        // 解码处理后的图片
        val bitmap = decodeImage(image) ?: return@OnImageAvailableListener
        callback?.onTakePictureCompleted(bitmap)
        // 关闭图片,释放资源
        image.close()
    }

    fun getSurface(): Surface? {
        return mImageReader?.surface
    }

    /**
     * Reads plane 0 as 4 bytes per pixel in R, G, B, A order and repacks each pixel into an ARGB
     * int, walking the buffer with the plane's pixel and row strides.
     */
    private fun decodeImage(image: Image): Bitmap? {
        // 获取内容配置参数
        val width = image.width
        val height = image.height
        var i = 0
        val planes = image.planes
        // 获取RGBA数据所在的平面
        var buffer = planes[0].buffer
        val data = ByteArray(buffer.remaining())
        buffer[data]
        // pixelStride( 1.相邻的两个像素之间所隔的字节数; 2.可能大于1)
        val pixelStride = planes[0].pixelStride
        // rowStride   1.当前行与行之间所隔的字节数; 2,可能大于 width * pixelStride
        val rowStride = planes[0].rowStride
        // These are the bytes skipped at the end of each row. For example, width 1080, pixelStride
        // 4 and rowStride 4352 give 4352 - 4320 = 32 bytes.
        val rowPadding = rowStride - pixelStride * width
        val colorArr = IntArray(width * height)
        var index = 0
        for (h in 0 until height) {
            for (w in 0 until width) {
                val r = data[i].toInt() and 0xff
                val g = data[i + 1].toInt() and 0xff
                val b = data[i + 2].toInt() and 0xff
                val a = data[i + 3].toInt() and 0xff
                // For example, r=0xFF, g=0x80, b=0x00, a=0xFF packs to 0xFFFF8000.
                colorArr[index++] = a shl 24 or (r shl 16) or (g shl 8) or b
                i += pixelStride
            }
            i += rowPadding
        }
        return Bitmap.createBitmap(colorArr, width, height, Bitmap.Config.ARGB_8888)
    }

    fun initReader(width: Int, height: Int, format: Int) {
        // maxImages is 1, so frames arriving while an image is still open cannot be acquired.
        mImageReader = ImageReader.newInstance(width, height, 1, format)
        Log.e("222999999999292929", "initReader     mImageReader = ${mImageReader}  ")
        mImageReader?.setOnImageAvailableListener(mOnImageAvailableListener, null)
        this.width = width
        this.height = height
    }

    fun release() {
        mImageReader?.close()
    }

    interface Callback {
        fun onTakePictureCompleted(bitmap: Bitmap)
    }
}
