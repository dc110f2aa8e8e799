/*
 * Makes sure a fixed set of model files exists on the device, then loads them into a
 * cartoon-avatar generator and a portrait-cutout engine. init() checks each file's byte length; if
 * any file is missing or the wrong size, it clears the model directory and looks up a backend
 * record for an APK that bundles the models. It then checks that day's download quota, resolves
 * the download URL and hands control back through onResDownloadRequired. The caller then calls
 * downloadModelApk(), which downloads and MD5-checks the APK, extracts the models in parseApk and
 * finishes in loadModels. The flags initializing, initialized and initFailed are shared by these
 * async callbacks and keep init() from restarting a run.
 */
package cn.melmemex.clockinl.ui.func

import android.app.Application

import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.entity.PgyerApkInfo
import cn.wandersnail.cartoon.CartoonAvatarGenerator
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.cutout.PortraitCutout
import cn.wandersnail.http.EasyHttp
import cn.wandersnail.http.TaskInfo
import cn.wandersnail.http.download.DownloadInfo
import cn.wandersnail.http.download.DownloadListener
import cn.wandersnail.http.download.DownloadWorker

import converter.StringConverter

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar
import java.util.HashMap
import java.util.zip.ZipInputStream

import galbedex.lib.MKMP
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter
import galbedex.lib.net.callback.SimpleRespCallback

import okhttp3.ResponseBody

import org.json.JSONObject

import request.RequestCallback

import retrofit2.Response

class CartoonMattingManager(val application: Application, val callback: Callback) {

    /**
     * Null when external storage is unavailable; init() reports failure straight away in that
     * case, and getModelPath relies on it being non-null.
     */
    private val modelDir = application.getExternalFilesDir("cartoon_matting")
    /**
     * Kept so cancelResDownload can stop the transfer that downloadModelApk started.
     */
    private var downloadWorker: DownloadWorker<DownloadInfo>? = null
    /**
     * Set only after a download URL matching the queried build has been resolved; downloadModelApk
     * dereferences it, so it must run after onResDownloadRequired.
     */
    private var apkInfo: PgyerApkInfo? = null
    /**
     * Expected byte length of each model. A file counts as present only on an exact match, and
     * these keys are also the names matched when extracting the APK.
     */
    private val modelSizeMap = mapOf(
        "cartoon.mnn" to 648148L,
        "face_alignment.mnn" to 483240L,
        "face_det_super.mnn" to 1106864L,
        "mattings2.mnn" to 29711392L,
        "pho2cart.mnn" to 15420400L,
        "seg.mnn" to 88140732L,
        "segh.mnn" to 3901216L,
    )
    /**
     * initialized is set after both engines load, initializing while a run is in progress, and
     * initFailed after a download or load failure; once initFailed is set, later init() calls do
     * nothing.
     */
    private var initialized = false
    private var initializing = false
    private var initFailed = false

    /**
     * Recreates the directory on demand, because init() deletes it before a download and parseApk
     * then writes into it.
     */
    private fun getModelPath(fileName: String): String {
        if (!modelDir!!.exists()) {
            modelDir.mkdirs()
        }
        return modelDir.absolutePath + "/" + fileName
    }

    /**
     * Decides whether the bundled APK may be downloaded today and, if so, resolves its URL; every
     * failure branch clears initializing and reports onInitComplete(false).
     */
    private fun handleApkInfo(apkInfo: PgyerApkInfo) {
        val lastDownload = apkInfo.lastDownload
        val dailyDownloadLimit = apkInfo.dailyDownloadLimit
        val dailyDownload = apkInfo.dailyDownload

        if (lastDownload == null || dailyDownloadLimit == null || dailyDownload == null) {
            Logger.e(TAG, "获取包含模型的APK信息失败，lastDownload == null")
            initializing = false
            callback.onInitComplete(false)
            return
        }

        val now = System.currentTimeMillis()
        // The quota applies only when the last download was on the current day, and a limit of
        // zero or less means unlimited. Example: limit 20, count 20, last download earlier today
        // leads to rejection; the same count with a last download yesterday proceeds.
        if (cn.wandersnail.commons.util.DateUtils.isSameUnit(Calendar.DAY_OF_MONTH, now, lastDownload)) {
            // 同一天，判断是否已经达到下载上限
            if (dailyDownloadLimit > 0 && dailyDownload >= dailyDownloadLimit) {
                Logger.e(TAG, "蒲公英应用今日下载次数已达上限")
                initializing = false
                callback.onInitComplete(false)
                return
            }
        }

        // 获取下载链接
        try {
            // A null key or build version throws here, and the outer catch turns that into
            // onInitComplete(false).
            val params = HashMap<String, Any>().apply {
                put("_api_key", apkInfo.pgyerApiKey!!)
                put("appKey", apkInfo.pgyerAppKey!!)
                put("channelKey", apkInfo.pgyerChannelKey!!)
                put("buildBuildVersion", apkInfo.buildVersion!!)
            }
            EasyHttp.postRequester().url("https://www.pgyer.com/apiv2/app/check")
                .params(params)
                .converter(StringConverter())
                .enqueue(object : RequestCallback<String>() {
                    override fun onError(t: Throwable) {
                        val message = t.message ?: t.javaClass.simpleName
                        Logger.e(TAG, "获取包含模型的APK下载链接失败：${message}")
                        initializing = false
                        callback.onInitComplete(false)
                    }

                    override fun onResponse(response: Response<ResponseBody?>, data: String?, errMsg: String?) {
                        try {
                            val json = JSONObject(data!!)
                            val jsonObject = json.getJSONObject("data")
                            val latestVersionCode = jsonObject.getInt("buildBuildVersion")
                            // The URL is accepted only if the server's latest build equals the
                            // build in the backend record, for example 24 and 24; a server build
                            // of 25 ends init with failure instead.
                            if (apkInfo.buildVersion != null && latestVersionCode == apkInfo.buildVersion) {
                                val downloadUrl = jsonObject.getString("downloadURL")
                                apkInfo.downloadUrl = downloadUrl
                                // Stored on the manager so downloadModelApk can later read the URL
                                // and MD5.
                                this@CartoonMattingManager.apkInfo = apkInfo
                                callback.onResDownloadRequired(this@CartoonMattingManager, apkInfo)
                            } else {
                                Logger.e(TAG, "获取包含模型的APK下载链接失败")
                                initializing = false
                                callback.onInitComplete(false)
                            }
                        } catch (e: Throwable) {
                            val message = e.message ?: e.javaClass.simpleName
                            Logger.e(TAG, "获取包含模型的APK下载链接失败：${message}")
                            initializing = false
                            callback.onInitComplete(false)
                        }
                    }
                })
        } catch (e: Throwable) {
            val message = e.message ?: e.javaClass.simpleName
            Logger.e(TAG, "获取包含模型的APK信息失败：${message}")
            initializing = false
            callback.onInitComplete(false)
        }
    }

    /**
     * A wrong length counts as missing, so a partly written file triggers a fresh download.
     */
    private fun isModelExists(name: String): Boolean {
        val file = File(getModelPath(name))
        return file.exists() && modelSizeMap[name]!! == file.length()
    }

    /**
     * Returns true as soon as one model is missing or has the wrong length, and false for an empty
     * map.
     */
    fun isModelsDownloadRequired(): Boolean {
        if (modelSizeMap.isEmpty()) {
            return false
        }
        val iterator = modelSizeMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (!isModelExists(entry.key)) {
                return true
            }
        }
        return false
    }

    fun isInitFailed(): Boolean = initFailed

    fun isInitialized(): Boolean = initialized

    fun isInitializing(): Boolean = initializing

    /**
     * Loads the two engines in sequence: the cutout engine starts only after the cartoon generator
     * reports success, and both use the same face detection, alignment and segmentation files.
     * Either failure sets initFailed and reports onModelsLoadFailed rather than onInitComplete.
     */
    private fun loadModels() {
        // 初始化卡通化模型加载
        CartoonAvatarGenerator.getInstance().initialize(
            application,
            "YOUR_SDK_APP_KEY",
            getModelPath("face_det_super.mnn"),
            getModelPath("face_alignment.mnn"),
            getModelPath("cartoon.mnn"),
            getModelPath("pho2cart.mnn"),
            getModelPath("seg.mnn")
        ) {
            if (it) {
                // 初始化模型抠图
                PortraitCutout.getInstance().initialize(
                    application,
                    "YOUR_SDK_APP_KEY",
                    getModelPath("face_det_super.mnn"),
                    getModelPath("face_alignment.mnn"),
                    getModelPath("seg.mnn"),
                    getModelPath("mattings2.mnn"),
                    getModelPath("segh.mnn")
                ) { modelLoaded ->
                    initializing = false
                    if (modelLoaded) {
                        callback.onInitComplete(true)
                        initialized = true
                    } else {
                        initFailed = true
                        callback.onModelsLoadFailed()
                    }
                }
            } else {
                initializing = false
                initFailed = true
                callback.onModelsLoadFailed()
            }
        }
    }

    /**
     * Asks the backend for the model APK record of the given app id and version code; the callback
     * receives null when the response carries no record, after the server message is logged.
     */
    private fun queryModelApkInfo(appId: String, versionCode: Int, callback: (PgyerApkInfo?) -> Unit) {
        val params = hashMapOf<String, Any?>(
            "appId" to appId,
            "channel" to "pgyer",
            "versionCode" to versionCode
        )
        MKMP.instance.api().postFormWithEncryptedData("/api/pgyer/updateinfo/query", params, "获取包含模型的APK信息失败", object : RespDataConverter<PgyerApkInfo>(object : RespDataCallback<PgyerApkInfo> {
            override fun onResponse(
                success: Boolean,
                code: Int,
                msg: String,
                info: PgyerApkInfo?
            ) {
                if (info != null) {
                    callback(info)
                } else {
                    Logger.e(TAG, "获取包含模型的APK信息失败：$msg")
                    callback(null)
                }
            }
        }) {
            // Turns the response JSON into the record using the application's shared Gson
            // instance.
            override fun convert(json: String): PgyerApkInfo {
                return MyApplication.gson.fromJson(json, PgyerApkInfo::class.java)
            }
        })
    }

    /**
     * Calls made while a run is in progress, after success or after a failure return without any
     * callback; only a missing model directory reports onInitComplete(false) directly.
     */
    fun init() {
        if (modelDir == null) {
            callback.onInitComplete(false)
            return
        }
        if (initializing) {
            return
        }
        if (initialized) {
            return
        }
        if (initFailed) {
            return
        }
        initializing = true
        // When every model is present at the right size, no network request is made and loading
        // starts at once.
        if (isModelsDownloadRequired()) {
            // 先删除所有旧的模型文件
            FileUtils.deleteAll(modelDir)
            // 查询包含模型的APK信息
            queryModelApkInfo("cn.melmemex.imgmatting", 24) {
                if (it == null) {
                    // 查询不到时改用另一个包名查询
                    queryModelApkInfo("xyz.xccb.magiccamera", 21) {
                        if (it == null) {
                            initializing = false
                            callback.onInitComplete(false)
                        } else {
                            handleApkInfo(it)
                        }
                    }
                } else {
                    handleApkInfo(it)
                }
            }
        } else {
            loadModels()
        }
    }

    /**
     * Runs on the app executor. It writes every APK entry whose name ends in "/" plus a model name
     * over that model's path, then checks the sizes again to choose between loading and failure.
     */
    internal fun parseApk(apkFile: File, md5: String) {
        MyApplication.instance.executor.execute {
            var outDir = File(application.externalCacheDir, md5)
            if (outDir.exists()) {
                FileUtils.deleteAll(outDir)
            } else {
                outDir.mkdirs()
            }
            // A corrupt or cut-off APK leaves models missing or short; the check below reports it.
            try {
                ZipInputStream(FileInputStream(apkFile)).use {
                    var outFile: File
                    var zipEntry = it.nextEntry
                    while (zipEntry != null) {
                        // Matching on the "/name" suffix finds a model in any folder inside the
                        // APK; for example, "assets/models/seg.mnn" matches seg.mnn.
                        val modelName = modelSizeMap.keys.find { key ->
                            zipEntry.name.endsWith("/$key")
                        }
                        if (modelName != null) {
                            // 保存模型文件
                            // getModelPath makes the model directory again: init() deleted it
                            outFile = File(getModelPath(modelName))
                            // copyTo reads only to the end of the current zip entry, so each model
                            // file receives exactly that entry's bytes.
                            FileOutputStream(outFile).use { outStream ->
                                it.copyTo(outStream)
                                outStream.flush()
                                Logger.d(TAG, "模型文件${modelName}复制成功")
                            }
                        }
                        zipEntry = it.nextEntry
                    }
                    it.closeEntry()
                }
            } catch (e: Throwable) {
                Logger.e(TAG, "包含模型的APK解压失败：${e.message ?: e.javaClass.simpleName}")
            }
            // 删除解压apk出来的所有文件，只保留模型文件
            FileUtils.deleteAll(outDir)
            // 判断文件是否解压成功
            if (isModelsDownloadRequired()) {
                initializing = false
                initFailed = true
                callback.onModelsLoadFailed()
            } else {
                // 删除apk文件
                apkFile.delete()
                loadModels()
            }
        }
    }

    /**
     * Requires apkInfo from handleApkInfo. An APK already cached under its MD5 name is reused when
     * its hash matches, ignoring case, and no download happens; a mismatched file is deleted and
     * downloaded again.
     */
    fun downloadModelApk() {
        MyApplication.instance.executor.execute {
            val apkFile = File(application.externalCacheDir, apkInfo!!.md5 + ".apk")
            if (apkFile.exists()) {
                if (apkInfo!!.md5!!.equals(cn.wandersnail.commons.util.EncryptUtils.getFileMD5(apkFile), true)) {
                    // 下载完成，校验成功，解析apk内容
                    parseApk(apkFile, apkInfo!!.md5!!)
                    callback.onResDownloadProgress(100)
                    return@execute
                } else {
                    // 下载完成，校验失败，删除文件后继续下载
                    apkFile.delete()
                }
            }
            // Progress values go straight to the caller. Completion hands the file to parseApk,
            // while cancel or error deletes the partial file, sets initFailed and reports
            // onResDownloadFailed.
            downloadWorker = EasyHttp.downloadWorkerBuilder()
                .setFile(apkInfo!!.downloadUrl!!, apkFile.absolutePath)
                .setListener(object : DownloadListener<DownloadInfo> {
                    override fun onProgress(info: DownloadInfo, progress: Int) {
                        callback.onResDownloadProgress(progress)
                    }

                    override fun onStateChange(info: DownloadInfo, error: Throwable?) {
                        when (info.state) {
                            TaskInfo.State.COMPLETED -> {
                                // 下载完成，解析apk内容
                                parseApk(apkFile, apkInfo!!.md5!!)
                            }
                            TaskInfo.State.CANCEL, TaskInfo.State.ERROR -> {
                                Logger.e(TAG, "包含模型的APK下载失败：${error?.run { message ?: javaClass.simpleName }}")
                                apkFile.delete()
                                initializing = false
                                initFailed = true
                                callback.onResDownloadFailed()
                            }
                            else -> {}
                        }
                    }
                }).buildAndStart()
            // 上报下载次数
            MKMP.instance.api().postFormWithEncryptedData("/api/pgyer/updateinfo/downcount", mapOf(
                "appId" to apkInfo!!.appId,
                "channel" to apkInfo!!.channel,
                "versionCode" to apkInfo!!.versionCode,
            ), "上报模型APK下载次数", object : SimpleRespCallback() {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    Logger.d(TAG, "上报模型APK下载次数结果：$msg")
                }
            })
        }
    }

    /**
     * 取消途中的下载
     */
    fun cancelResDownload() {
        // If the worker then reports CANCEL, the listener deletes the partial file and marks init
        // as failed.
        downloadWorker?.cancel()
    }

    /**
     * onInitComplete(false) covers lookup, quota and URL failures, while download and model-load
     * failures arrive through their own methods.
     */
    interface Callback {
        fun onResDownloadRequired(manager: CartoonMattingManager, apkInfo: PgyerApkInfo)
        fun onResDownloadProgress(progress: Int)
        fun onResDownloadFailed()
        fun onModelsLoadFailed()
        fun onInitComplete(success: Boolean)
    }

    companion object {
        private const val TAG = "CartoonMattingManager"
    }
}
