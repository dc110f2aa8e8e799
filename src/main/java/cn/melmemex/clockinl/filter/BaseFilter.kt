package cn.melmemex.clockinl.filter

import android.content.res.Resources
import android.opengl.GLES20
import cn.melmemex.clockinl.gl.BitmapGlUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A GLES 2.0 filter: a vertex and a fragment shader drawn over a full-screen quad. Shaders read the
 * source as `inputImageTexture` at `textureCoordinate`; uniforms given to [setFloat] are set on each
 * draw, and `texelWidth`/`texelHeight` follow [setSize]. The program is built on the first draw,
 * so a GL context must be current then.
 */
open class BaseFilter(private val vertexShader: String, private val fragmentShader: String) {
    /** The pass-through filter. */
    constructor(res: Resources) : this(res, "base.frag")

    constructor(res: Resources, fragmentAsset: String) : this(
        BitmapGlUtils.loadFromAssetsFile("vertex.glsl", res), BitmapGlUtils.loadFromAssetsFile(fragmentAsset, res)
    )

    protected var program = 0
        private set
    private val uniforms = LinkedHashMap<String, FloatArray>()

    /** A float, vec2-4 or (16 values) mat4 uniform. */
    fun setFloat(name: String, vararg values: Float) {
        uniforms[name] = values
    }

    open fun setSize(width: Int, height: Int) {
        setFloat("texelWidth", 1f / width)
        setFloat("texelHeight", 1f / height)
    }

    fun draw(textureId: Int, mvpMatrix: FloatArray, flip: Boolean) {
        if (program == 0) {
            program = createProgram(vertexShader, fragmentShader)
            onInit()
        }
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "vPosition")
        val coord = GLES20.glGetAttribLocation(program, "vCoord")
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, VERTICES)
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, if (flip) FLIPPED_COORDS else COORDS)
        GLES20.glUniformMatrix4fv(uniform("vMatrix"), 1, false, mvpMatrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(uniform("inputImageTexture"), 0)
        for ((name, v) in uniforms) {
            val location = uniform(name)
            when (v.size) {
                1 -> GLES20.glUniform1f(location, v[0])
                2 -> GLES20.glUniform2fv(location, 1, v, 0)
                3 -> GLES20.glUniform3fv(location, 1, v, 0)
                4 -> GLES20.glUniform4fv(location, 1, v, 0)
                16 -> GLES20.glUniformMatrix4fv(location, 1, false, v, 0)
            }
        }
        onDrawExtras()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(coord)
    }

    protected fun uniform(name: String): Int = GLES20.glGetUniformLocation(program, name)

    /** Called once, right after the program is built. */
    protected open fun onInit() {}

    /** Binds extra inputs just before the quad is drawn (the program is in use). */
    protected open fun onDrawExtras() {}

    open fun release() {
        if (program != 0) GLES20.glDeleteProgram(program)
        program = 0
    }

    companion object {
        private fun buffer(vararg values: Float): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }

        // a triangle strip over the whole viewport; bitmap row 0 (t = 0) at the top
        private val VERTICES = buffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        private val COORDS = buffer(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)
        private val FLIPPED_COORDS = buffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

        private fun loadShader(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            if (status[0] == 0) {
                val log = GLES20.glGetShaderInfoLog(shader)
                GLES20.glDeleteShader(shader)
                throw IllegalStateException("shader compile failed: $log")
            }
            return shader
        }

        /** Compiles and links the two shaders; throws with the GL log when either fails. */
        fun createProgram(vertexSource: String, fragmentSource: String): Int {
            val vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
            val fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, vertex)
            GLES20.glAttachShader(program, fragment)
            GLES20.glLinkProgram(program)
            GLES20.glDeleteShader(vertex)
            GLES20.glDeleteShader(fragment)
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
            if (status[0] == 0) {
                val log = GLES20.glGetProgramInfoLog(program)
                GLES20.glDeleteProgram(program)
                throw IllegalStateException("program link failed: $log")
            }
            return program
        }
    }
}
