/*
 * Each create call hands PictureSelector one engine. Only the image loader is real, and it returns
 * the same Glide engine object every time. The result listener accepts results and cancels without
 * acting.
 */
package cn.melmemex.clockinl.utis

import com.luck.picture.lib.basic.IBridgeLoaderFactory
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.ExtendLoaderEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.luck.picture.lib.engine.SandboxFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.engine.VideoPlayerEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * PictureSelector 在进程被回收后重建时取用的引擎：只提供 Glide 图片加载，其余用库的默认实现
 */
class PictureSelectorEngineImpl : PictureSelectorEngine {
    override fun createImageLoaderEngine(): ImageEngine = ImageEngineFactory.create()

    /**
     * These null answers mean no compress, loader, video, sandbox, URI-to-file or layout hooks are
     * supplied here.
     */
    override fun createCompressEngine(): CompressEngine? = null

    override fun createCompressFileEngine(): CompressFileEngine? = null

    override fun createLoaderDataEngine(): ExtendLoaderEngine? = null

    override fun createVideoPlayerEngine(): VideoPlayerEngine<*>? = null

    override fun onCreateLoader(): IBridgeLoaderFactory? = null

    override fun createSandboxFileEngine(): SandboxFileEngine? = null

    override fun createUriToFileTransformEngine(): UriToFileTransformEngine? = null

    override fun createLayoutResourceListener(): OnInjectLayoutResourceListener? = null

    // The screen that asked for the result is gone after a restore, so the result is dropped.
    override fun getResultCallbackListener(): OnResultCallbackListener<LocalMedia> =
        object : OnResultCallbackListener<LocalMedia> {
            // A new listener is built on each call. Both of its methods are empty, so neither a
            // result list nor a cancel has any effect.
            override fun onResult(result: ArrayList<LocalMedia>) {}

            override fun onCancel() {}
        }
}
