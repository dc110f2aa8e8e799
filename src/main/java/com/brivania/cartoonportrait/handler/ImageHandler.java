/*
 * Turns photos into cartoon portraits through the native "Super" library, using one lazily created
 * shared instance. The cartoon and face models must first be downloaded through the base class.
 * loadModels then copies three bundled models to the cache and passes all five paths to
 * modelInitPlus once. The convert methods run the native call on the provider's executor and post
 * the result code and a 512x512 bitmap to the main handler. release frees native memory and clears
 * the init flag so loadModels can run again.
 */
package com.brivania.cartoonportrait.handler;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageHandler extends AbstractImageHandler {

    private final ModelProvider provider;
    private boolean modelsInited = false;

    private ImageHandler(@NonNull Context context) {
        provider = new ModelProvider(context);
    }

    private static ImageHandler imageHandler;

    /**
     * Only the first call's context is used; later calls get the same instance whatever context
     * they pass.
     */
    @NonNull
    public static ImageHandler getInstance(@NonNull Context context) {
        if (imageHandler == null) {
            synchronized (ImageHandler.class) {
                if (imageHandler == null) {
                    imageHandler = new ImageHandler(context);
                }
            }
        }
        return imageHandler;
    }

    /**
     * The input bitmap is read later on the executor thread, so it must stay valid until the
     * callback arrives. Bitmap creation and the pixel copy sit outside the try, so their failures
     * never reach the callback.
     */
    public void convert2D(@NonNull Bitmap bitmap, boolean cutSquare, @NonNull ResultCallback callback) {
        provider.executor.execute(() -> {
            // The output is fixed at 512x512 whatever the input size.
            Bitmap result = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            byte[] pixelArray = bitmap2Bytes(bitmap);
            try {
                int ret = convertImg(
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        pixelArray,
                        4,
                        0,
                        result,
                        cutSquare);
                provider.mainHandler.post(() -> callback.onResult(ret, result));
            } catch (Throwable throwable) {
                provider.mainHandler.post(() -> callback.onResult(-999, null));
            }
        });
    }

    public void convertToCartoonByRealistic(@NonNull Bitmap bitmap, @NonNull ResultCallback callback) {
        provider.executor.execute(() -> {
            Bitmap result = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            byte[] pixelArray = bitmap2Bytes(bitmap);
            try {
                // 512 * 200 = 102,400 floats, the same size replaceBackground uses.
                float[] areaArray = new float[512 * 200];
                int ret = convertImgSuper(
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        pixelArray,
                        4,
                        0,
                        result,
                        areaArray);
                provider.mainHandler.post(() -> callback.onResult(ret, result));
            } catch (Throwable throwable) {
                provider.mainHandler.post(() -> callback.onResult(-999, null));
            }
        });
    }

    @Override
    public long getRequiredModelsFileSize() {
        long fileSize = 0;
        if (!provider.isDownloaded(ModelProvider.cartoonModel)) {
            fileSize += ModelProvider.cartoonModel.size;
        }
        if (!provider.isDownloaded(ModelProvider.faceModel)) {
            fileSize += ModelProvider.faceModel.size;
        }
        return fileSize;
    }

    @Override
    protected ModelProvider getModelProvider() {
        return provider;
    }

    @Override
    public boolean isRequiredModelsDownloaded() {
        return provider.isDownloaded(ModelProvider.cartoonModel)
                && provider.isDownloaded(ModelProvider.faceModel);
    }

    @Override
    protected ModelApkInfo[] getRequiredModelApkInfos() {
        return new ModelApkInfo[]{
                ModelProvider.cartoonModel,
                ModelProvider.faceModel,
        };
    }

    public native int convertImgSuper(
            int width,
            int height,
            byte[] pixelArray,
            int channelCount,
            int transType,
            Bitmap result,
            float[] areaArray);

    /**
     * Returns silently on any missing model or failed copy, leaving modelsInited false so a later
     * call retries; the caller gets no signal. Bundled files are copied again on each retry.
     */
    public void loadModels(@NonNull Context context) {
        if (modelsInited) {
            return;
        }
        if (!provider.isDownloaded(ModelProvider.cartoonModel)) {
            return;
        }
        if (!provider.isDownloaded(ModelProvider.faceModel)) {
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
        String cartoonPath = copyModelToLocal(context, "cartoon.mnn");
        if (cartoonPath == null) {
            return;
        }
        // Argument order: the two copied face files, the downloaded face model, then the copied
        // and the downloaded cartoon models.
        modelInitPlus(detPath, alignPath,
                provider.getModelPath(ModelProvider.faceModel),
                cartoonPath,
                provider.getModelPath(ModelProvider.cartoonModel));
        modelsInited = true;
    }

    public native boolean authorize(@NonNull Context context, String licPath);

    public native int convertImg(
            int width,
            int height,
            byte[] pixelArray,
            int channelCount,
            int transType,
            Bitmap result,
            boolean cutSquare);

    public native void convertResult(float[] areaArray, Bitmap result);

    public native int cutSquareHead(
            int width,
            int height,
            byte[] pixelArray,
            int channelCount,
            int transType,
            float[] outArray);

    public native void modelInitPlus(String detPath, String alignPath,
                                     String faceModelPath,
                                     String cartoonModelPath,
                                     String cartoonModelPath2);


    public native int replaceBackground(
            Bitmap fg,
            Bitmap bg,
            float[] areaArray,
            Bitmap result,
            int startx,
            int endx,
            int starty,
            int endy);

    @Nullable
    public Bitmap replaceBackground(@NonNull Bitmap fg, @NonNull Bitmap bg) {
        Bitmap result = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        float[] areaArray = new float[512 * 200];
        int ret = replaceBackground(fg, bg, areaArray, result, -1, -1, -1, -1);
        if (ret == 1) {
            return result;
        }
        return null;
    }

    public native void releaseMemory();

    static {
        // Runs at class initialization, so a missing library fails on first use of this class,
        // before any native call.
        System.loadLibrary("Super");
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
