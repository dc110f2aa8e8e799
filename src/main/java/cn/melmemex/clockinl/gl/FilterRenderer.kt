package cn.melmemex.clockinl.gl

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix
import cn.melmemex.clockinl.filter.BaseFilter

/** Draws a source texture through [filter] into the current EGL surface. */
class FilterRenderer(context: Context) {
    var filter: BaseFilter = BaseFilter(context.resources)
    private var textureId = 0
    private var flip = false
    private val mvpMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    /** The texture to draw; [flip] turns it upside down (for textures whose rows start at the bottom). */
    fun setSourceBitmap(textureId: Int, flip: Boolean) {
        this.textureId = textureId
        this.flip = flip
    }

    fun setSize(width: Int, height: Int) {
        filter.setSize(width, height)
    }

    fun setMvpMatrix(matrix: FloatArray) {
        System.arraycopy(matrix, 0, mvpMatrix, 0, 16)
    }

    fun draw() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        filter.draw(textureId, mvpMatrix, flip)
    }

    /** Frees the filter's GL objects and the source texture. */
    fun release() {
        filter.release()
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }
}
