package cn.melmemex.clockinl.filter

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.opengl.GLES20
import cn.melmemex.clockinl.gl.BitmapGlUtils

/**
 * A filter whose fragment shader also reads lookup/overlay images (mipmap resources), bound in the
 * given order as `inputImageTexture2`, `inputImageTexture3`, ...
 */
class TextureMapFilter private constructor(
    private val res: Resources, fragmentAsset: String, private val mipmapIds: IntArray
) : BaseFilter(res, fragmentAsset) {
    private var textures = IntArray(0)

    override fun onInit() {
        textures = IntArray(mipmapIds.size) {
            val bitmap = BitmapFactory.decodeResource(res, mipmapIds[it])
            BitmapGlUtils.toTexture(bitmap).also { bitmap.recycle() }
        }
    }

    override fun onDrawExtras() {
        textures.forEachIndexed { i, texture ->
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
            GLES20.glUniform1i(uniform("inputImageTexture${i + 2}"), i + 1)
        }
    }

    override fun release() {
        GLES20.glDeleteTextures(textures.size, textures, 0)
        textures = IntArray(0)
        super.release()
    }

    companion object {
        @JvmStatic
        fun create(res: Resources, fragmentAsset: String, vararg mipmapIds: Int): BaseFilter =
            TextureMapFilter(res, fragmentAsset, mipmapIds)
    }
}
