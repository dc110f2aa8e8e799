// Stand-in for wandersnail commons' ImageUtils (library not served): scale a bitmap, read one from a file.
package cn.wandersnail.commons.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageUtils {
    private ImageUtils() {}

    /** Scales the bitmap to the given width, keeping its aspect ratio; null on bad input. */
    public static Bitmap scaleToWidth(Bitmap src, int width) {
        if (src == null || width <= 0 || src.getWidth() <= 0) return null;
        int height = Math.max(1, Math.round(src.getHeight() * (width / (float) src.getWidth())));
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /** Decodes the image file at path; null when absent or unreadable. */
    public static Bitmap decodeFile(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
