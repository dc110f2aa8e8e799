package cn.melmemex.clockinl.filter

import cn.melmemex.clockinl.R
import cn.wandersnail.commons.base.a_2

object FilterManager {
    /**
     * This must stay equal to the "Beauty" literal in generalFilter, or the key no longer selects
     * BeautyFilter.
     */
    const val FILTER_KEY_BEAUTY = "Beauty"
    const val DEFAULT_FILTER_KEY = "Standard"
    /**
     * Builds a new filter on every call. An unknown key, including DEFAULT_FILTER_KEY unless a
     * title equals it, gets a plain BaseFilter.
     */
    fun generalFilter(curFilterKey: String): BaseFilter {
        // Entries 1 to 17 come from string resources, so what they match depends on that array,
        // and index 0 is never used. A key that passes all literal names makes every index be
        // read, so the array needs at least 18 entries.
        val filterTitles = a_2.h().context.resources.getStringArray(R.array.filter_title)
        // Branches are tried from top to bottom. A title equal to one of the literal names above
        // gets that literal's filter, never its texture branch.
        return when (curFilterKey) {
            "Bilateral" -> BilateralFilter(a_2.h().context.resources)
            "Bulge Distortion" -> BulgeDistortionFilter(a_2.h().context.resources)
            "CGA Color space" -> CgaColorSpaceFilter(a_2.h().context.resources)
            "Color Balance" -> ColorBalanceFilter(a_2.h().context.resources)
            "Contrast" -> ContrastFilter(a_2.h().context.resources)
            "Crosshatch" -> CrosshatchFilter(a_2.h().context.resources)
            "Exposure" -> ExposureFilter(a_2.h().context.resources)
            "Gamma" -> GammaFilter(a_2.h().context.resources)
            "Grayscale" -> GrayscaleFilter(a_2.h().context.resources)
            "Hue" -> HueFilter(a_2.h().context.resources)
            "Invert" -> InvertFilter(a_2.h().context.resources)
            "Kuwahara" -> KuwaharaFilter(a_2.h().context.resources)
            "Brightness" -> BrightnessFilter(a_2.h().context.resources)
            "Matrix" -> MatrixFilter(a_2.h().context.resources)
            "Monochrome" -> MonochromeFilter(a_2.h().context.resources)
            "Saturation" -> SaturationFilter(a_2.h().context.resources)
            "Sepia Tone" -> SepiaToneFilter(a_2.h().context.resources)
            "Sharpen" -> SharpenFilter(a_2.h().context.resources)
            "WhiteBalance" -> WhiteBalanceFilter(a_2.h().context.resources)
            // Each texture filter takes a fragment shader asset name followed by mipmap ids passed
            // by position. Reordering the ids changes which bitmap each input receives.
            filterTitles[1] -> TextureMapFilter.create(a_2.h().context.resources, "ifamaro.frag", R.mipmap.black_board1024, R.mipmap.overlay_map, R.mipmap.amaro_map)
            filterTitles[2] -> TextureMapFilter.create(
                a_2.h().context.resources, "ifrise.frag", R.mipmap.black_board1024, R.mipmap.overlay_map,
                R.mipmap.rise_map
            )
            filterTitles[3] -> TextureMapFilter.create(
                a_2.h().context.resources, "ifhudson.frag", R.mipmap.hudson_background, R.mipmap.overlay_map,
                R.mipmap.hudson_map
            )
            filterTitles[4] -> TextureMapFilter.create(a_2.h().context.resources, "ifxproii.frag", R.mipmap.xpro_map, R.mipmap.vignette_map)
            filterTitles[5] -> TextureMapFilter.create(
                a_2.h().context.resources, "ifsierra.frag", R.mipmap.sierra_vignette, R.mipmap.overlay_map,
                R.mipmap.sierra_map
            )
            filterTitles[6] -> TextureMapFilter.create(a_2.h().context.resources, "iflomofi.frag", R.mipmap.lomo_map, R.mipmap.vignette_map)
            filterTitles[7] -> TextureMapFilter.create(
                a_2.h().context.resources, "ifearlybird.frag", R.mipmap.early_bird_curves, R.mipmap.earlybird_overlay_map,
                R.mipmap.vignette_map, R.mipmap.earlybird_blowout, R.mipmap.earlybird_map
            )
            // soft_light is passed twice, so two inputs get the same bitmap.
            filterTitles[8] -> TextureMapFilter.create(
                a_2.h().context.resources, "ifsutro.frag", R.mipmap.vignette_map, R.mipmap.sutro_metal,
                R.mipmap.soft_light, R.mipmap.soft_light, R.mipmap.sutro_edge_burn, R.mipmap.sutro_curves
            )
            filterTitles[9] -> TextureMapFilter.create(
                a_2.h().context.resources, "iftoaster.frag", R.mipmap.toaster_metal, R.mipmap.toaster_soft_light,
                R.mipmap.toaster_curves, R.mipmap.toaster_overlay_map_warm, R.mipmap.toaster_color_shift
            )
            filterTitles[10] -> TextureMapFilter.create(
                a_2.h().context.resources, "ifbrannan.frag", R.mipmap.brannan_process, R.mipmap.brannan_blowout,
                R.mipmap.brannan_contrast, R.mipmap.brannan_luma, R.mipmap.brannan_screen
            )
            filterTitles[11] -> TextureMapFilter.create(a_2.h().context.resources, "ifinkwell.frag", R.mipmap.inkwell_map)
            filterTitles[12] -> TextureMapFilter.create(a_2.h().context.resources, "ifwalden.frag", R.mipmap.walden_map, R.mipmap.vignette_map)
            filterTitles[13] -> TextureMapFilter.create(
                a_2.h().context.resources, "ifhefe.frag", R.mipmap.edge_burn, R.mipmap.hefe_map, R.mipmap.hefe_gradient_map,
                R.mipmap.hefe_soft_light, R.mipmap.hefe_metal
            )
            filterTitles[14] -> TextureMapFilter.create(
                a_2.h().context.resources, "ifvalencia.frag", R.mipmap.valencia_map,
                R.mipmap.valencia_gradient_map
            )
            filterTitles[15] -> TextureMapFilter.create(a_2.h().context.resources, "ifnashville.frag", R.mipmap.nashville_map)
            filterTitles[16] -> TextureMapFilter.create(a_2.h().context.resources, "if1977.frag", R.mipmap.if1977_map)
            filterTitles[17] -> TextureMapFilter.create(a_2.h().context.resources, "iflordkelvin.frag", R.mipmap.kelvin_map)
            "Beauty" -> BeautyFilter(a_2.h().context.resources)
            else -> BaseFilter(a_2.h().context.resources)
        }
    }
}
