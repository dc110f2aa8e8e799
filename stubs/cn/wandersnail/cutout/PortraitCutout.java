// Stand-in for the native portrait cut-out SDK (MNN models, not runnable on a JVM): clears the pixels that match the picture's border colour.
package cn.wandersnail.cutout;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.FileOutputStream;

import cn.wandersnail.cartoon.CartoonAvatarGenerator;

public final class PortraitCutout {
    private static final PortraitCutout INSTANCE = new PortraitCutout();
    private volatile boolean initialized;

    public interface InitCallback { void onResult(boolean success); }

    /** code -1: image unreadable or not written, 0: nothing but background (no person), 1: done. */
    public interface CutoutCallback { void onResult(int code, Bitmap bitmap); }

    public static PortraitCutout getInstance() {
        return INSTANCE;
    }

    /** Succeeds when every model file is present and not empty. */
    public void initialize(Application app, String appKey, String faceDetModel, String faceAlignModel,
                           String segModel, String mattingModel, String seghModel, InitCallback callback) {
        initialized = CartoonAvatarGenerator.Models.present(faceDetModel, faceAlignModel, segModel, mattingModel, seghModel);
        callback.onResult(initialized);
    }

    /** Cuts out on the calling thread and writes the result as a PNG with alpha to outPath. */
    public void wholeBodyCutout(Bitmap src, String outPath, CutoutCallback callback) {
        if (!initialized || src == null || src.isRecycled() || src.getWidth() == 0 || src.getHeight() == 0) {
            callback.onResult(-1, null);
            return;
        }
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        // background = mean colour of the border
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x != 0 && y != 0 && x != w - 1 && y != h - 1) continue;
                int c = px[y * w + x];
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                n++;
            }
        }
        int kept = 0;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int dr = ((c >> 16) & 0xff) - (int) (r / n), dg = ((c >> 8) & 0xff) - (int) (g / n), db = (c & 0xff) - (int) (b / n);
            if (dr * dr + dg * dg + db * db < 40 * 40) px[i] = 0;
            else kept++;
        }
        if (kept == 0) {
            callback.onResult(0, null);
            return;
        }
        Bitmap out = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        try (FileOutputStream os = new FileOutputStream(outPath)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (Exception e) {
            callback.onResult(-1, null);
            return;
        }
        callback.onResult(1, out);
    }
}
