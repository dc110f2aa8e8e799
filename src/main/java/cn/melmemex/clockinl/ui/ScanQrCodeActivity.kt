/*
 * A QR-code scanning screen built on the zxing camera-scan base activity. It inflates its own
 * layout so the layout draws behind the system bars, and it wires the back and torch buttons
 * itself. It decodes only QR codes inside a central region. On the first result it stops analysis
 * and returns the decoded text to the caller with RESULT_OK, then finishes.
 */
package cn.melmemex.clockinl.ui

import com.king.camera.scan.analyze.Analyzer
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import cn.melmemex.clockinl.R
import com.google.zxing.Result
import com.king.camera.scan.CameraScan
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeFormatManager

class ScanQrCodeActivity : BarcodeCameraScanActivity() {
    override fun getLayoutId(): Int = R.layout.scan_qr_code_activity

    override fun initUI() {
        super.initUI()
        // The back button finishes without calling setResult, so the caller receives the default
        // cancelled result.
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.ivFlashlight).setOnClickListener {
            onClickFlashlight()
            // After toggling, the button's selected state mirrors the torch. It falls back to
            // false when cameraScan is null.
            it.isSelected = cameraScan?.isTorchEnabled() ?: false
        }
    }

    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        // Beep and vibration signal a successful decode.
        cameraScan.setPlayBeep(true)
        cameraScan.setVibrate(true)
    }

    /**
     * Returns -1 rather than a view id; the flashlight button is wired directly in initUI.
     */
    override fun getFlashlightId(): Int = -1

    override fun createAnalyzer(): Analyzer<Result>? {
        val options = com.king.zxing.DecodeConfig()
        // Full-area scanning is off, so decoding uses a centred rectangle sized by the 0.8 ratio,
        // with no vertical or horizontal offset.
        options.setHints(DecodeFormatManager.QR_CODE_HINTS).setFullAreaScan(false).setAreaRectRatio(0.8f).setAreaRectVerticalOffset(0).setAreaRectHorizontalOffset(0)
        return com.king.zxing.analyze.QRCodeAnalyzer(options)
    }

    override fun onScanResultCallback(result: com.king.camera.scan.AnalyzeResult<Result>) {
        // Stopping analysis first keeps a second frame from delivering another result before
        // finish() takes effect.
        cameraScan.setAnalyzeImage(false)
        // Callers must read the scan text from the result intent under the same key, CameraScan.SCAN_RESULT.
        setResult(Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, result.getResult().getText()))
        finish()
    }

    // Sets the content view here so the layout can be drawn behind the system bars
    override fun isContentView(): Boolean {
        // The layout is inflated with a null parent, so it receives its layout params from
        // setContentView. The insets listener below relies on those params being
        // FrameLayout.LayoutParams.
        val view = layoutInflater.inflate(R.layout.scan_qr_code_activity, null)
        setContentView(view)
        applyTransparentStatusBar(view)
        return false
    }

    private fun applyTransparentStatusBar(view: View) {
        val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView)
        window.statusBarColor = Color.TRANSPARENT
        // Without an insets controller, the legacy layout flags are used to draw behind the status
        // bar instead.
        if (windowInsetsController == null) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            // This lets content extend under the system bars. Bars hidden by the user reappear
            // temporarily on a swipe.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // Keep the view above the navigation bar
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                (v.layoutParams as FrameLayout.LayoutParams).bottomMargin = systemBars.bottom
                // Returning CONSUMED stops the insets from being dispatched further down the view
                // tree.
                WindowInsetsCompat.CONSUMED
            }
        }
        // Cutout handling runs on both branches.
        handleSpecialScreen()
    }

    // Lets the window extend into the display cutout area
    private fun handleSpecialScreen() {
        // The cutout mode attribute exists only from API 28 (P) onward; earlier versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
    }

}
