/*
 * Turns a filter key into a newly built filter, creating a fresh object on each call from the
 * Resources reached through AppHolder. English literal keys pick single-purpose adjustment
 * filters. Entries 1 to 17 of the filter_title string array pick texture-mapped filters, each
 * built from a fragment shader asset and a list of mipmap images. FILTER_KEY_BEAUTY picks
 * BeautyFilter, and any key that matches no branch yields a plain BaseFilter.
 */
package cn.melmemex.clockinl.filter

import cn.melmemex.clockinl.R
import cn.wandersnail.commons.base.AppHolder

object FilterManager {
    /** The key that selects BeautyFilter in generalFilter. */
    const val FILTER_KEY_BEAUTY = "Beauty"
    /**
     * This key matches none of the literal branches below. Unless some filter_title entry equals
     * it, generalFilter returns a plain BaseFilter for it.
     */
    const val DEFAULT_FILTER_KEY = "Standard"
    /**
     * Branches are tried top to bottom and the first match wins. If a filter_title entry equals
     * one of the literal keys above it, the literal filter is built instead of the texture filter.
     */
    fun generalFilter(curFilterKey: String): BaseFilter {
        // The array is loaded on every call, so titles follow the current resources. Each
        // filterTitles[k] is read only when every earlier branch failed. An array shorter than 18
        // entries therefore throws for any key that reaches a missing index, including "Beauty"
        // and unknown keys, while literal keys such as "Hue" never index it.
        val filterTitles = AppHolder.getInstance().context.resources.getStringArray(R.array.filter_title)
        return when (curFilterKey) {
            "Bilateral" -> BilateralFilter(AppHolder.getInstance().context.resources)
            "Bulge Distortion" -> BulgeDistortionFilter(AppHolder.getInstance().context.resources)
            "CGA Color space" -> CgaColorSpaceFilter(AppHolder.getInstance().context.resources)
            "Color Balance" -> ColorBalanceFilter(AppHolder.getInstance().context.resources)
            "Contrast" -> ContrastFilter(AppHolder.getInstance().context.resources)
            "Crosshatch" -> CrosshatchFilter(AppHolder.getInstance().context.resources)
            "Exposure" -> ExposureFilter(AppHolder.getInstance().context.resources)
            "Gamma" -> GammaFilter(AppHolder.getInstance().context.resources)
            "Grayscale" -> GrayscaleFilter(AppHolder.getInstance().context.resources)
            "Hue" -> HueFilter(AppHolder.getInstance().context.resources)
            "Invert" -> InvertFilter(AppHolder.getInstance().context.resources)
            "Kuwahara" -> KuwaharaFilter(AppHolder.getInstance().context.resources)
            "Brightness" -> BrightnessFilter(AppHolder.getInstance().context.resources)
            "Matrix" -> MatrixFilter(AppHolder.getInstance().context.resources)
            "Monochrome" -> MonochromeFilter(AppHolder.getInstance().context.resources)
            "Saturation" -> SaturationFilter(AppHolder.getInstance().context.resources)
            "Sepia Tone" -> SepiaToneFilter(AppHolder.getInstance().context.resources)
            "Sharpen" -> SharpenFilter(AppHolder.getInstance().context.resources)
            "WhiteBalance" -> WhiteBalanceFilter(AppHolder.getInstance().context.resources)
            // Each create call gets the resources, a fragment shader asset name and between one
            // and six mipmap ids. The ids are passed in the order written here.
            filterTitles[1] -> TextureMapFilter.create(AppHolder.getInstance().context.resources, "ifamaro.frag", R.mipmap.black_board1024, R.mipmap.overlay_map, R.mipmap.amaro_map)
            filterTitles[2] -> TextureMapFilter.create(
                AppHolder.getInstance().context.resources, "ifrise.frag", R.mipmap.black_board1024, R.mipmap.overlay_map,
                R.mipmap.rise_map
            )
            filterTitles[3] -> TextureMapFilter.create(
                AppHolder.getInstance().context.resources, "ifhudson.frag", R.mipmap.hudson_background, R.mipmap.overlay_map,
                R.mipmap.hudson_map
            )
            filterTitles[4] -> TextureMapFilter.create(AppHolder.getInstance().context.resources, "ifxproii.frag", R.mipmap.xpro_map, R.mipmap.vignette_map)
            filterTitles[5] -> TextureMapFilter.create(
                AppHolder.getInstance().context.resources, "ifsierra.frag", R.mipmap.sierra_vignette, R.mipmap.overlay_map,
                R.mipmap.sierra_map
            )
            filterTitles[6] -> TextureMapFilter.create(AppHolder.getInstance().context.resources, "iflomofi.frag", R.mipmap.lomo_map, R.mipmap.vignette_map)
            filterTitles[7] -> TextureMapFilter.create(
                AppHolder.getInstance().context.resources, "ifearlybird.frag", R.mipmap.early_bird_curves, R.mipmap.earlybird_overlay_map,
                R.mipmap.vignette_map, R.mipmap.earlybird_blowout, R.mipmap.earlybird_map
            )
            // soft_light appears twice, and create receives the list as written, duplicates
            // included.
            filterTitles[8] -> TextureMapFilter.create(
                AppHolder.getInstance().context.resources, "ifsutro.frag", R.mipmap.vignette_map, R.mipmap.sutro_metal,
                R.mipmap.soft_light, R.mipmap.soft_light, R.mipmap.sutro_edge_burn, R.mipmap.sutro_curves
            )
            filterTitles[9] -> TextureMapFilter.create(
                AppHolder.getInstance().context.resources, "iftoaster.frag", R.mipmap.toaster_metal, R.mipmap.toaster_soft_light,
                R.mipmap.toaster_curves, R.mipmap.toaster_overlay_map_warm, R.mipmap.toaster_color_shift
            )
            filterTitles[10] -> TextureMapFilter.create(
                AppHolder.getInstance().context.resources, "ifbrannan.frag", R.mipmap.brannan_process, R.mipmap.brannan_blowout,
                R.mipmap.brannan_contrast, R.mipmap.brannan_luma, R.mipmap.brannan_screen
            )
            // This is the shortest variant, with a single mipmap after the shader name.
            filterTitles[11] -> TextureMapFilter.create(AppHolder.getInstance().context.resources, "ifinkwell.frag", R.mipmap.inkwell_map)
            filterTitles[12] -> TextureMapFilter.create(AppHolder.getInstance().context.resources, "ifwalden.frag", R.mipmap.walden_map, R.mipmap.vignette_map)
            filterTitles[13] -> TextureMapFilter.create(
                AppHolder.getInstance().context.resources, "ifhefe.frag", R.mipmap.edge_burn, R.mipmap.hefe_map, R.mipmap.hefe_gradient_map,
                R.mipmap.hefe_soft_light, R.mipmap.hefe_metal
            )
            filterTitles[14] -> TextureMapFilter.create(
                AppHolder.getInstance().context.resources, "ifvalencia.frag", R.mipmap.valencia_map,
                R.mipmap.valencia_gradient_map
            )
            filterTitles[15] -> TextureMapFilter.create(AppHolder.getInstance().context.resources, "ifnashville.frag", R.mipmap.nashville_map)
            filterTitles[16] -> TextureMapFilter.create(AppHolder.getInstance().context.resources, "if1977.frag", R.mipmap.if1977_map)
            filterTitles[17] -> TextureMapFilter.create(AppHolder.getInstance().context.resources, "iflordkelvin.frag", R.mipmap.kelvin_map)
            // This branch is checked only after all seventeen title branches. A "Beauty" request
            // first reads filterTitles[1] through [17], and if any title equals "Beauty", that
            // texture filter is returned instead.
            FILTER_KEY_BEAUTY -> BeautyFilter(AppHolder.getInstance().context.resources)
            else -> BaseFilter(AppHolder.getInstance().context.resources)
        }
    }
}
