package cn.melmemex.clockinl.filter

import android.content.res.Resources

/** Edge-preserving smoothing: neighbours weighted by their colour distance. */
class BilateralFilter(res: Resources) : BaseFilter(res, "bilateral.frag") {
    init {
        setFloat("distanceNormalizationFactor", 8f)
    }
}

/** Magnifies a circle around the centre. */
class BulgeDistortionFilter(res: Resources) : BaseFilter(res, "bulge.frag") {
    init {
        setFloat("center", 0.5f, 0.5f)
        setFloat("radius", 0.25f)
        setFloat("scale", 0.5f)
        setFloat("aspectRatio", 1f)
    }

    override fun setSize(width: Int, height: Int) {
        super.setSize(width, height)
        setFloat("aspectRatio", height.toFloat() / width)
    }
}

/** The four-colour CGA palette at 320x200. */
class CgaColorSpaceFilter(res: Resources) : BaseFilter(res, "cga.frag")

/** Shifts shadows, midtones and highlights apart. */
class ColorBalanceFilter(res: Resources) : BaseFilter(res, "color_balance.frag") {
    init {
        setFloat("shadowsShift", 0f, 0f, 0.1f)
        setFloat("midtonesShift", 0.08f, 0.02f, -0.05f)
        setFloat("highlightsShift", 0.05f, 0.05f, 0f)
    }
}

class ContrastFilter(res: Resources) : BaseFilter(res, "contrast.frag") {
    init {
        setFloat("contrast", 1.5f)
    }
}

/** Ink cross-hatching by brightness. */
class CrosshatchFilter(res: Resources) : BaseFilter(res, "crosshatch.frag") {
    init {
        setFloat("crossHatchSpacing", 0.03f)
        setFloat("lineWidth", 0.003f)
    }
}

class ExposureFilter(res: Resources) : BaseFilter(res, "exposure.frag") {
    init {
        setFloat("exposure", 0.5f)
    }
}

class GammaFilter(res: Resources) : BaseFilter(res, "gamma.frag") {
    init {
        setFloat("gamma", 1.5f)
    }
}

class GrayscaleFilter(res: Resources) : BaseFilter(res, "grayscale.frag")

/** Rotates the hue (radians). */
class HueFilter(res: Resources) : BaseFilter(res, "hue.frag") {
    init {
        setFloat("hueAdjust", Math.toRadians(90.0).toFloat())
    }
}

class InvertFilter(res: Resources) : BaseFilter(res, "invert.frag")

/** Oil-paint look: each pixel takes the mean of its least varied quadrant. */
class KuwaharaFilter(res: Resources) : BaseFilter(res, "kuwahara.frag")

class BrightnessFilter(res: Resources) : BaseFilter(res, "brightness.frag") {
    init {
        setFloat("brightness", 0.15f)
    }
}

/** A 4x4 colour matrix mixed in by intensity. */
open class MatrixFilter(res: Resources, matrix: FloatArray) : BaseFilter(res, "matrix.frag") {
    constructor(res: Resources) : this(
        res, floatArrayOf(1f, 0f, 0.2f, 0f, 0.2f, 1f, 0f, 0f, 0f, 0.2f, 1f, 0f, 0f, 0f, 0f, 1f)
    )

    init {
        setFloat("colorMatrix", *matrix)
        setFloat("intensity", 1f)
    }
}

/** Tints the luminance with one colour. */
class MonochromeFilter(res: Resources) : BaseFilter(res, "monochrome.frag") {
    init {
        setFloat("intensity", 1f)
        setFloat("filterColor", 0.6f, 0.45f, 0.3f)
    }
}

class SaturationFilter(res: Resources) : BaseFilter(res, "saturation.frag") {
    init {
        setFloat("saturation", 1.8f)
    }
}

class SepiaToneFilter(res: Resources) : MatrixFilter(
    res, floatArrayOf(0.3588f, 0.7044f, 0.1368f, 0f, 0.299f, 0.587f, 0.114f, 0f, 0.2392f, 0.4696f, 0.0912f, 0f, 0f, 0f, 0f, 1f)
)

class SharpenFilter(res: Resources) : BaseFilter(res, "sharpen.frag") {
    init {
        setFloat("sharpness", 1f)
    }
}

/** Warmer (temperature > 0) and more magenta (tint > 0). */
class WhiteBalanceFilter(res: Resources) : BaseFilter(res, "white_balance.frag") {
    init {
        setFloat("temperature", 0.5f)
        setFloat("tint", 0f)
    }
}

/** Skin smoothing (colour-weighted blur) with a slight brightening. */
class BeautyFilter(res: Resources) : BaseFilter(res, "beauty.frag") {
    init {
        setFloat("smoothing", 0.7f)
        setFloat("brightening", 0.06f)
    }
}
