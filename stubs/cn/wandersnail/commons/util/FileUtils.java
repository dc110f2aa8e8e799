// Stand-in for wandersnail commons' FileUtils (library not served): delete a directory tree, format a byte size.
package cn.wandersnail.commons.util;

import java.io.File;
import java.util.Locale;

public final class FileUtils {
    private FileUtils() {}

    /** Deletes the file, or the directory with everything in it. */
    public static void deleteAll(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File c : children) deleteAll(c);
        }
        file.delete();
    }

    /** Bytes as text: "512B", "1.50KB", "29.71MB", "1.02GB". */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024L * 1024) return String.format(Locale.ENGLISH, "%.2fKB", bytes / 1024.0);
        if (bytes < 1024L * 1024 * 1024) return String.format(Locale.ENGLISH, "%.2fMB", bytes / (1024.0 * 1024));
        return String.format(Locale.ENGLISH, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }
}
