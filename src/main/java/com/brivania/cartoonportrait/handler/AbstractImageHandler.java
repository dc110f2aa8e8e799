/*
 * Downloads whichever required models are missing, one after another, and reports progress across
 * all of them combined. Subclasses name the models and supply a ModelProvider. The public
 * downloadRequiredModels collects and sizes the missing ones, and the private overload chains each
 * download from the previous one's success. The downloadedSize field carries the running byte
 * count through that chain.
 */
package com.brivania.cartoonportrait.handler;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractImageHandler {

    /**
     * Bytes from earlier models in this run plus the current model's reported progress. The public
     * download call resets it to zero, and a concurrent run would overwrite it.
     */
    private long downloadedSize = 0;

    public abstract boolean isRequiredModelsDownloaded();

    public abstract long getRequiredModelsFileSize();

    protected abstract ModelApkInfo[] getRequiredModelApkInfos();

    protected abstract ModelProvider getModelProvider();

    public abstract void release();

    /**
     * Copies a model packed in the APK into the cache dir under the same name. Returns its
     * absolute path, or null when copyFromApk reports failure.
     */
    protected String copyModelToLocal(@NonNull Context context, String modelName) {
        String path = new File(context.getCacheDir(), modelName).getAbsolutePath();
        if (ModelProvider.copyFromApk(context, modelName, path)) {
            return path;
        }
        return null;
    }

    private void downloadRequiredModels(
            List<ModelApkInfo> modelInfos,
            long totalSize,
            int index,
            DownloadCallback callback) {
        // End of the chain: every queued model finished successfully.
        if (index >= modelInfos.size()) {
            callback.onFinished(true);
            return;
        }
        ModelProvider modelProvider = getModelProvider();
        ModelApkInfo modelInfo = modelInfos.get(index);
        // Captured per model so progress adds to earlier models. E.g. models of 100 and 200 bytes
        // give totalSize 300; if the first last reported 100, then current 50 on the second gives
        // 150 * 100 / 300 = 50%.
        long sizeBefore = downloadedSize;
        modelProvider.download(modelInfo, new ModelProvider.ModelDownloadListener() {
            @Override
            public void onProgress(long current, long total) {
                downloadedSize = sizeBefore + current;
                float progress = downloadedSize * 100f / totalSize;
                // Reported sizes can exceed the expected totalSize. E.g. totalSize 200, sizeBefore
                // 100, current 120 gives 110%, shown as 100.
                if (progress > 100) {
                    progress = 100;
                }
                callback.onProgress(progress);
            }

            @Override
            public void onFinished(boolean success) {
                // The next download starts only here, so downloads never overlap, and the first
                // failure stops the chain.
                if (success) {
                    downloadRequiredModels(modelInfos, totalSize, index + 1, callback);
                } else {
                    callback.onFinished(false);
                }
            }
        });
    }

    public void downloadRequiredModels(@NonNull DownloadCallback listener) {
        ArrayList<ModelApkInfo> modelInfos = new ArrayList<>();
        ModelApkInfo[] requiredModelApkInfos = getRequiredModelApkInfos();
        long totalSize = 0;
        ModelProvider modelProvider = getModelProvider();
        downloadedSize = 0;
        for (ModelApkInfo modelInfo : requiredModelApkInfos) {
            if (!modelProvider.isDownloaded(modelInfo)) {
                modelInfos.add(modelInfo);
                totalSize += modelInfo.size;
            }
        }
        // Nothing missing: succeed at once, with no progress calls.
        if (modelInfos.isEmpty()) {
            listener.onFinished(true);
            return;
        }
        downloadRequiredModels(modelInfos, totalSize, 0, listener);
    }

    /**
     * Copies raw pixels in the bitmap's own config, so ARGB_8888 gives 4 bytes per pixel, matching
     * the 4 the subclasses pass to native code.
     */
    public byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }


    public interface DownloadCallback {
        void onProgress(float progress);

        void onFinished(boolean success);
    }
}
