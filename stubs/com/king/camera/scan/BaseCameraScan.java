// Stand-in for camera-scan's BaseCameraScan (its CameraX camera needs a device): the camera sees the image handed
// to BaseCameraScan.cameraImage; once started, one frame of it goes to the screen's analyzer (zxing-lite's, which
// decodes with the served zxing core), and a decoded code is answered like the real scanner does.
package com.king.camera.scan;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.view.PreviewView;
import androidx.core.app.ComponentActivity;

import com.king.camera.scan.analyze.Analyzer;
import com.king.camera.scan.config.CameraConfig;
import com.king.zxing.analyze.ImageAnalyzer;

import java.util.Arrays;

public class BaseCameraScan<T> extends CameraScan<T> {
    /** What the camera sees; null: nothing. */
    public static volatile Bitmap cameraImage;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> callback;
    private volatile boolean analyze = true;
    private volatile boolean autoStop = true;
    private boolean torch;

    public BaseCameraScan(ComponentActivity activity, PreviewView previewView) {
    }

    @Override
    public void startCamera() {
        main.post(this::frame);
    }

    @SuppressWarnings("unchecked")
    private void frame() {
        Bitmap image = cameraImage;
        if (image == null || !analyze || !(analyzer instanceof ImageAnalyzer)) return;
        int w = image.getWidth(), h = image.getHeight();
        int[] argb = new int[w * h];
        image.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            nv21[i] = (byte) ((((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000);
        }
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        Object result = ((ImageAnalyzer) analyzer).analyze(nv21, w, h);
        if (result == null || callback == null) return;
        if (autoStop) analyze = false;
        callback.onScanResultCallback(new AnalyzeResult<>(nv21, ImageFormat.NV21, new FrameMetadata(w, h, 0), (T) result));
    }

    @Override public void stopCamera() {}
    /**
     * This is always null here, unlike camera-scan, which returns the CameraX Camera it has bound.
     */
    @Override public Camera getCamera() { return null; }
    @Override public void release() { main.removeCallbacksAndMessages(null); }
    @Override public CameraScan<T> setCameraConfig(CameraConfig config) { return this; }
    @Override public CameraScan<T> setAnalyzeImage(boolean analyze) { this.analyze = analyze; return this; }
    @Override public CameraScan<T> setAutoStopAnalyze(boolean autoStop) { this.autoStop = autoStop; return this; }
    @Override public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) { this.analyzer = analyzer; return this; }
    /**
     * Vibrate and beep settings are ignored, so a result comes silently.
     */
    @Override public CameraScan<T> setVibrate(boolean vibrate) { return this; }
    @Override public CameraScan<T> setPlayBeep(boolean playBeep) { return this; }
    @Override public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) { this.callback = callback; return this; }
    @Override public CameraScan<T> bindFlashlightView(View view) { return this; }
    @Override public CameraScan<T> setDarkLightLux(float lux) { return this; }
    @Override public CameraScan<T> setBrightLightLux(float lux) { return this; }
    @Override public void zoomIn() {}
    @Override public void zoomOut() {}
    @Override public void zoomTo(float ratio) {}
    @Override public void lineZoomIn() {}
    @Override public void lineZoomOut() {}
    @Override public void lineZoomTo(float linearZoom) {}
    /**
     * Only the flag is stored and no torch is switched, while camera-scan drives the CameraX
     * torch.
     */
    @Override public void enableTorch(boolean torch) { this.torch = torch; }
    @Override public boolean isTorchEnabled() { return torch; }
    /**
     * This is always true here, unlike camera-scan, which asks the bound camera whether it has a
     * flash.
     */
    @Override public boolean hasFlashUnit() { return true; }
}
