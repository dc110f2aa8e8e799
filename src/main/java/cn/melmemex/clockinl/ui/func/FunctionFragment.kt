/*
 * Hosts three image tools (cartoon, matting, filter), each started by tapping a tile that picks
 * one gallery image and opens an activity with its path under "image_path". Every pick first
 * passes a camera/storage permission check. The cartoon and matting tiles also depend on the state
 * of a CartoonMattingManager built with the view. Its callbacks drive the download progress and
 * status views, and initialization starts at view creation when no model download is required,
 * otherwise on a later tile tap.
 */
package cn.melmemex.clockinl.ui.func

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.FunctionFragmentBinding
import cn.melmemex.clockinl.entity.PgyerApkInfo
import cn.melmemex.clockinl.ui.func.filter.FilterActivity
import cn.melmemex.clockinl.utis.ImageEngineFactory
import cn.melmemex.clockinl.utis.JumpUtils
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia

import galbedex.lib.ui.BaseSimpleBindingFragment
import galbedex.lib.ui.permission.WithExplanationPermissionRequester
import galbedex.lib.utils.AppUtils

class FunctionFragment : BaseSimpleBindingFragment<FunctionFragmentBinding>() {
    /**
     * Assigned near the end of onViewCreated; click listeners only run after that method returns,
     * so checkPermission never sees it uninitialized.
     */
    private lateinit var permissionsRequester: WithExplanationPermissionRequester

    /**
     * Runs the action immediately only when both permissions are already held. Otherwise it shows
     * a rationale dialog whose "agree" button just starts the request, and the action is not run
     * from this call, so the user taps the tile again after granting.
     */
    private fun checkPermission(function: () -> Unit) {
        val permissions = arrayListOf(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (!permissionsRequester.hasPermissions(permissions)) {
            // Sets the text for the requester's own explanation dialog, separate from the
            // AlertDialog built right after.
            permissionsRequester.explanationDialog.setExplanation(
                """
                1. 相机：申请相机权限用于拍摄相片，并读取拍摄后的相片生成打卡信息；
                2. 存储：申请存储权限用于读取相册图片生成打卡信息
                """.trimIndent()
            )
            AlertDialog.Builder(requireActivity())
                .setMessage(
                    """
                需要申请以下权限：
                1. 相机：申请相机权限用于拍摄相片，并读取拍摄后的相片生成打卡信息；
                2. 存储：申请存储权限用于读取相册图片生成打卡信息。
                如不同意APP申请以上权限将无法正常使用此功能。
            """.trimIndent()
                )
                .setPositiveButton("同意") { _, _ ->
                    permissionsRequester.checkAndRequest(permissions)
                }.setNegativeButton("不同意", null).show()
        } else {
            function.invoke()
        }
    }

    /**
     * Chains the permission gate and a single-selection image picker, and SelectImageCallback
     * passes only the first chosen item to the action.
     */
    private fun selectImage(function: (LocalMedia) -> Unit) {
        checkPermission {
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(ImageEngineFactory.create())
                .forResult(SelectImageCallback(function))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.function_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built anew on each view creation and captured by the cartoon and matting listeners,
        // which read its initializing, failed and initialized states.
        val manager = CartoonMattingManager(
            MyApplication.instance,
            object : CartoonMattingManager.Callback {
                override fun onInitComplete(success: Boolean) {
                    // The manager calls back from worker threads; views are touched on the main thread.
                    binding.root.post {
                        binding.tvDownProgress.visibility = View.GONE
                        binding.downProgressIndicator.visibility = View.GONE
                        // On failure the status line stays visible in the error color, and later
                        // taps are turned away by the isInitFailed check.
                        if (success) {
                            binding.tvState.visibility = View.GONE
                        } else {
                            binding.tvState.setTextColor(requireContext().getColor(R.color.errorColor))
                            binding.tvState.text = "初始化失败"
                        }
                    }
                }

                // The same integer serves as the label and the indicator value, so 42 shows "42%"
                // with the bar at 42.
                override fun onResDownloadProgress(progress: Int) {
                    binding.root.post {
                        binding.tvDownProgress.visibility = View.VISIBLE
                        binding.downProgressIndicator.visibility = View.VISIBLE
                        binding.tvDownProgress.text = "$progress%"
                        binding.downProgressIndicator.progress = progress
                    }
                }

                override fun onModelsLoadFailed() {
                    binding.root.post {
                        binding.tvState.text = "资源加载失败"
                        binding.tvState.setTextColor(requireContext().getColor(R.color.errorColor))
                    }
                }

                override fun onResDownloadFailed() {
                    binding.root.post {
                        binding.tvState.text = "资源下载失败"
                        binding.tvState.setTextColor(requireContext().getColor(R.color.errorColor))
                    }
                }

                // Shows a non-cancelable confirmation with the download size, and a null fileSize
                // is shown as the formatted size of 0. Accepting calls downloadModelApk on the
                // manager passed into this callback.
                override fun onResDownloadRequired(manager: CartoonMattingManager, info: PgyerApkInfo) {
                    AlertDialog.Builder(requireActivity())
                        .setMessage("需要下载必要文件，大小：${FileUtils.formatFileSize(info.fileSize ?: 0L)}")
                        .setPositiveButton("下载") { dialog, which ->
                            manager.downloadModelApk()
                        }
                        .setNegativeButton("取消", null)
                        .setCancelable(false)
                        .show()
                }
            }
        )
        //非小米才打开卡通
        if (AppUtils.channel != "xiaomi") {
            binding.ivCartoon.visibility = View.VISIBLE
        }
        binding.ivCartoon.setOnClickListener {
            //判断初始化是否完成
            if (manager.isInitializing()) {
                ToastUtils.showShort("正在初始化，请稍后...")
                return@setOnClickListener
            }
            if (manager.isInitFailed()) {
                ToastUtils.showShort("初始化失败，请重启APP后重试")
                return@setOnClickListener
            }
            if (!manager.isInitialized()) {
                manager.init()
                binding.tvState.text = "正在初始化..."
                binding.tvState.visibility = View.VISIBLE
                return@setOnClickListener
            }
            selectImage {
                JumpUtils.startActivity(requireContext(), Intent(requireContext(), CartoonActivity::class.java).apply {
                    putExtra("image_path", it.path)
                    putExtra("type", 1)
                })
            }
        }
        binding.ivMatting.setOnClickListener {
            //判断初始化是否完成
            if (manager.isInitializing()) {
                ToastUtils.showShort("正在初始化，请稍后...")
                return@setOnClickListener
            }
            if (manager.isInitFailed()) {
                ToastUtils.showShort("初始化失败，请重启APP后重试")
                return@setOnClickListener
            }
            if (!manager.isInitialized()) {
                manager.init()
                binding.tvState.text = "正在初始化..."
                binding.tvState.visibility = View.VISIBLE
                return@setOnClickListener
            }
            //第一次弹窗提示
            val mmkv = MyApplication.mmkv()
            // A missing key reads as false, so the prompt appears until the user presses "继续",
            // which stores true. Dismissing the dialog another way leaves the flag unset, so it
            // appears again on the next tap.
            if (!mmkv.decodeBool("FunctionFragmentMattingPrompt")) {
                AlertDialog.Builder(requireActivity())
                    .setTitle("提示")
                    .setMessage("请确保图片为正面人脸且无遮挡，否则可能会导致抠图失败")
                    .setPositiveButton("继续") { dialogInterface, i ->
                        MyApplication.mmkv().encode("FunctionFragmentMattingPrompt", true)
                        selectImage {
                            JumpUtils.startActivity(
                                requireContext(),
                                Intent(requireContext(), MattingActivity::class.java).apply {
                                    putExtra("image_path", it.path)
                                    putExtra("type", 0)
                                },
                            )
                        }
                    }
                    .show()
                return@setOnClickListener
            }
            selectImage {
                JumpUtils.startActivity(requireContext(), Intent(requireContext(), MattingActivity::class.java).apply {
                    putExtra("image_path", it.path)
                    putExtra("type", 0)
                })
            }
        }
        // Filtering needs no manager state, only the permission gate and the image pick.
        binding.ivFilter.setOnClickListener {
            selectImage {
                JumpUtils.startActivity(requireContext(), Intent(requireContext(), FilterActivity::class.java).apply {
                    putExtra("image_path", it.path)
                })
            }
        }

        permissionsRequester = WithExplanationPermissionRequester(requireActivity())
        permissionsRequester.setCallback { }

        //模型无需下载时直接初始化
        if (!manager.isModelsDownloadRequired()) {
            manager.init()
        }
    }
}
