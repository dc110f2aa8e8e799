/*
 * Builds a filter that mirrors one half of the image. getInstance chooses the fragment shader from
 * a rotation angle, pairs it with vertex.glsl, and loads both from assets each time it runs. The
 * three-argument form subtracts the display rotation first and then calls the two-argument form.
 */
package cn.melmemex.clockinl.filter

import android.content.res.Resources
import cn.melmemex.clockinl.gl.BitmapGlUtils

class MirrorFilter(vertexShader: String, fragmentShader: String) :
    BaseFilter(vertexShader, fragmentShader) {

    companion object {
        const val ORIENTATION_LEFT = 90
        const val ORIENTATION_TOP = 0
        const val ORIENTATION_BOTTOM = 180
        const val ORIENTATION_RIGHT = 270
        fun getInstance(resources: Resources, orientation: Int): MirrorFilter {
            // Each angle maps to a shader for a different side: 90 gives bottom, 0 right, 180 left
            // and 270 top. Any other angle, such as 45, falls back to right.
            val fragmentShader: String = when (orientation) {
                ORIENTATION_LEFT -> "bottom_mirror.frag"
                ORIENTATION_TOP -> "right_mirror.frag"
                ORIENTATION_BOTTOM -> "left_mirror.frag"
                ORIENTATION_RIGHT -> "top_mirror.frag"
                else -> "right_mirror.frag"
            }
            val vertexShader = BitmapGlUtils.loadFromAssetsFile("vertex.glsl", resources)
            return MirrorFilter(vertexShader, BitmapGlUtils.loadFromAssetsFile(fragmentShader, resources))
        }

        fun getInstance(resources: Resources, orientation: Int, displayOrientation: Int): MirrorFilter {
            // floorMod keeps the angle in 0..359: orientation 0 with displayOrientation 90 gives
            // 270, the top mirror. Orientation 90 with 0 gives 90, the bottom mirror.
            return getInstance(resources, Math.floorMod(orientation - displayOrientation, 360))
        }
    }

}
