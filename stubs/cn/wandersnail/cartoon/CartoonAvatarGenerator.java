// Stand-in for the native cartoon-face SDK (MNN models, not runnable on a JVM): posterises the picture and inks its edges.
package cn.wandersnail.cartoon;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.File;

public final class CartoonAvatarGenerator {
    private static final CartoonAvatarGenerator INSTANCE = new CartoonAvatarGenerator();
    private volatile boolean initialized;

    public interface InitCallback { void onResult(boolean success); }

    /** code -1: image unreadable or SDK not initialised, 0: no face (a featureless picture), 1: done. */
    public interface ConvertCallback { void onResult(int code, Bitmap bitmap); }

    public static CartoonAvatarGenerator getInstance() {
        return INSTANCE;
    }

    /** Succeeds when every model file is present and not empty. */
    public void initialize(Application app, String appKey, String faceDetModel, String faceAlignModel,
                           String cartoonModel, String pho2cartModel, String segModel, InitCallback callback) {
        initialized = Models.present(faceDetModel, faceAlignModel, cartoonModel, pho2cartModel, segModel);
        callback.onResult(initialized);
    }

    /** Converts on the calling thread; the flag is accepted and not used. */
    public void convert2D(Bitmap src, boolean flag, ConvertCallback callback) {
        if (!initialized || src == null || src.isRecycled() || src.getWidth() == 0 || src.getHeight() == 0) {
            callback.onResult(-1, null);
            return;
        }
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] luma = new int[px.length];
        int min = 255, max = 0;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            luma[i] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
            min = Math.min(min, luma[i]);
            max = Math.max(max, luma[i]);
        }
        if (max - min < 16) {
            callback.onResult(0, null);
            return;
        }
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int gx = x + 1 < w ? luma[i + 1] - luma[i] : 0, gy = y + 1 < h ? luma[i + w] - luma[i] : 0;
                int c = px[i];
                out[i] = gx * gx + gy * gy > 48 * 48 ? 0xff202020
                        : 0xff000000 | level(c >> 16) << 16 | level(c >> 8) << 8 | level(c);
            }
        }
        callback.onResult(1, Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888));
    }

    /** Four tones per channel. */
    private static int level(int v) {
        return ((v & 0xff) / 64) * 85;
    }

    /** Model-file check shared with the cut-out stand-in. */
    public static final class Models {
        public static boolean present(String... paths) {
            for (String p : paths) {
                if (p == null || new File(p).length() == 0) return false;
            }
            return true;
        }
    }
}
