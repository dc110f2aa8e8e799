/*
 * Mattes people out of photos through the native "Segment" library, using one lazily created
 * shared instance. The segment, face and matte models must first be downloaded through the base
 * class. loadModels then copies two bundled face models to the cache and passes them with the
 * three downloaded paths to modelInitPlus once. The matting methods run on the caller's thread and
 * invoke the callback before returning, with a bitmap the native code places in an ObjectHolder.
 * release frees native memory and clears the init flag so models can be loaded again.
 */
package com.brivania.cartoonportrait.handler;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class MattingImageHandler extends AbstractImageHandler {

    private final ModelProvider provider;
    private boolean modelsInited = false;

    private MattingImageHandler(@NonNull Context context) {
        provider = new ModelProvider(context);
    }

    private static MattingImageHandler imageHandler;

    @NonNull
    public static MattingImageHandler getInstance(@NonNull Context context) {
        if (imageHandler == null) {
            synchronized (MattingImageHandler.class) {
                if (imageHandler == null) {
                    imageHandler = new MattingImageHandler(context);
                }
            }
        }
        return imageHandler;
    }

    /**
     * Blocks the calling thread for the whole native call, and the callback runs on that same
     * thread.
     */
    public void passportPhotoMatting(@NonNull Bitmap bitmap, float cutRatio, @NonNull String bgColor, @NonNull ResultCallback callback) {
        ObjectHolder holder = new ObjectHolder();
        byte[] pixelArray = bitmap2Bytes(bitmap);
        try {
            int ret = convertImgP(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    pixelArray,
                    4,
                    0,
                    holder,
                    bgColor);
            // The native code returns its bitmap through the holder; a non-Bitmap object would
            // throw ClassCastException, which the catch reports as -999.
            Bitmap result = (Bitmap) holder.getObject();
            // Crops only for a positive ratio; 0 or a negative ratio returns the full matted
            // image.
            if (cutRatio > 0) {
                callback.onResult(ret, cutImage(result, cutRatio));
            } else {
                callback.onResult(ret, result);
            }
        } catch (Throwable ignored) {
            // Catches any Throwable, so native link errors also end as -999 with a null bitmap.
            callback.onResult(-999, null);
        }
    }

    public void wholeBodyMatting(@NonNull Bitmap bitmap, @NonNull String bgColor, @NonNull ResultCallback callback) {
        ObjectHolder holder = new ObjectHolder();
        byte[] pixelArray = bitmap2Bytes(bitmap);
        try {
            int ret = convertImgH(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    pixelArray,
                    4,
                    0,
                    holder,bgColor);
            Bitmap result = (Bitmap) holder.getObject();
            callback.onResult(ret, result);
        } catch (Throwable ignored) {
            callback.onResult(-999, null);
        }
    }

    @Override
    public long getRequiredModelsFileSize() {
        long fileSize = 0;
        if (!provider.isDownloaded(ModelProvider.segmentModel)) {
            fileSize += ModelProvider.segmentModel.size;
        }
        if (!provider.isDownloaded(ModelProvider.faceModel)) {
            fileSize += ModelProvider.faceModel.size;
        }
        if (!provider.isDownloaded(ModelProvider.matteModel)) {
            fileSize += ModelProvider.matteModel.size;
        }
        return fileSize;
    }

    @Override
    protected ModelApkInfo[] getRequiredModelApkInfos() {
        return new ModelApkInfo[]{
                ModelProvider.segmentModel,
                ModelProvider.faceModel,
                ModelProvider.matteModel,
        };
    }

    @Override
    protected ModelProvider getModelProvider() {
        return provider;
    }

    @Override
    public boolean isRequiredModelsDownloaded() {
        return provider.isDownloaded(ModelProvider.segmentModel)
                && provider.isDownloaded(ModelProvider.faceModel)
                && provider.isDownloaded(ModelProvider.matteModel);
    }

    /**
     * Returns without init on any missing model or failed copy, leaving modelsInited false so a
     * later call retries. No cartoon file is copied here, only the two face files.
     */
    public void loadModels(@NonNull Context context) {
        if (modelsInited) {
            return;
        }
        if (!provider.isDownloaded(ModelProvider.segmentModel)) {
            return;
        }
        if (!provider.isDownloaded(ModelProvider.faceModel)) {
            return;
        }
        if (!provider.isDownloaded(ModelProvider.matteModel)) {
            return;
        }
        String detPath = copyModelToLocal(context, "face_det_super.mnn");
        if (detPath == null) {
            return;
        }
        String alignPath = copyModelToLocal(context, "face_alignment.mnn");
        if (alignPath == null) {
            return;
        }
        // Argument order: the copied detection and alignment files, then the downloaded face,
        // segment and matte models.
        modelInitPlus(detPath, alignPath,
                provider.getModelPath(ModelProvider.faceModel),
                provider.getModelPath(ModelProvider.segmentModel),
                provider.getModelPath(ModelProvider.matteModel));
        modelsInited = true;
    }

    public native boolean authorize(@NonNull Context context, String licPath);

    public native void modelInitPlus(String detPath, String alignPath,
                                     String faceModelPath,
                                     String segmentModelPath,
                                     String matteModelPath);

    public native int convertImgH(int w, int h, byte[] pRgba, int transType, int isEncode, ObjectHolder result, String bgColor);

    public native int convertImgP(int w, int h, byte[] pRgba, int transType, int isEncode, ObjectHolder result, String bgColor);

    public native Bitmap cutImage(Bitmap bitmap, float ratio);

    public native void releaseMemory();

    static {
        // Loaded at class initialization, so a missing library fails on first use of this class.
        System.loadLibrary("Segment");
    }

    @Override
    public void release() {
        // Catches Exception only; modelsInited resets only if releaseMemory returns normally.
        try {
            releaseMemory();
            modelsInited = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
