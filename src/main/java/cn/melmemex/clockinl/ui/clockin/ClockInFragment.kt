/*
 * Drives the clock-in screen: it shows current coordinates and address, lets the user pick a
 * gallery image whose path goes to ClockInGenerateActivity, and opens EditClockActivity. Location
 * arrives two ways: a MapLocation posted on the EventBus to onLocationChange, and a single read of
 * Util.locationService's cached location 500 ms after the view is created. Showing or resuming the
 * fragment restarts location updates through MainActivity. checkPermission needs
 * permissionsRequester, which onViewCreated sets, and it is only reached from click listeners that
 * fire after that.
 */
package cn.melmemex.clockinl.ui.clockin

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.ClockinFragmentBinding
import cn.melmemex.clockinl.entity.MapLocation
import cn.melmemex.clockinl.ui.clockin.generate.ClockInGenerateActivity
import cn.melmemex.clockinl.ui.main.MainActivity
import cn.melmemex.clockinl.utis.ImageEngineFactory
import cn.melmemex.clockinl.utis.JumpUtils
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.commons.util.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.Locale

import galbedex.lib.ui.BaseBindingFragment
import galbedex.lib.ui.permission.WithExplanationPermissionRequester

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClockInFragment : BaseBindingFragment<ClockInViewModel, ClockinFragmentBinding>() {
    /**
     * Set in onViewCreated; its callback reports the permissions the user refused after
     * checkAndRequest.
     */
    private lateinit var permissionsRequester: WithExplanationPermissionRequester

    override fun getLayoutId(): Int {
        return R.layout.clockin_fragment
    }

    override fun getViewModelClass(): Class<ClockInViewModel> {
        return ClockInViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onViewCreated so the bus stops delivering location events to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible again restarts location updates; onResume also calls this with false
        // for the same effect.
        if (!hidden) {
            val activity: FragmentActivity? = activity
            if (activity is MainActivity) {
                activity.locationService?.startLocation()
            }
        }
    }

    private fun checkPermission(function: () -> Unit) {
        val permissions = arrayListOf(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // With both permissions already granted the action runs at once and no dialog is shown.
        if (permissionsRequester.hasPermissions(permissions)) {
            function.invoke()
            return
        }
        permissionsRequester.getExplanationDialog()
            .setExplanation(
                "1. 相机：申请相机权限用于拍摄相片，并读取拍摄后的相片生成打卡信息；\n" +
                        "2. 存储：申请存储权限用于读取相册图片生成打卡信息"
            )
        // The request starts only from the positive button; the negative button just dismisses,
        // leaving the action unrun.
        AlertDialog.Builder(requireActivity())
            .setMessage(
                "需要申请以下权限：\n" +
                        "1. 相机：申请相机权限用于拍摄相片，并读取拍摄后的相片生成打卡信息；\n" +
                        "2. 存储：申请存储权限用于读取相册图片生成打卡信息。\n" +
                        "如不同意APP申请以上权限将无法正常使用此功能。"
            )
            .setPositiveButton("同意") { _, _ ->
                permissionsRequester.checkAndRequest(
                    permissions
                )
            }
            .setNegativeButton("不同意", null)
            .show()
    }

    private fun getLocation(): MapLocation? {
        return Util.locationService?.myLocation
    }

    private fun selectImage(function: (localMedia: LocalMedia) -> Unit) {
        checkPermission {
            PictureSelector.create(this@ClockInFragment)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setImageEngine(ImageEngineFactory.create())
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>) {
                        // Only the first picked item is used; an empty list or a null first entry
                        // leaves the callback uncalled.
                        if (result.isNotEmpty() && result[0] != null) {
                            function.invoke(result[0]!!)
                        }
                    }

                    override fun onCancel() {

                    }
                })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChange(location: MapLocation) {
        // Locale.ENGLISH keeps a dot as the decimal separator, and 4 decimals turn 39.904211 into
        // "39.9042".
        viewModel.latitude.value = String.format(Locale.ENGLISH, "%.4f", location.latitude)
        viewModel.longitude.value = String.format(Locale.ENGLISH, "%.4f", location.longitude)
        var str = location.city
        // Each part after the city is appended with no separator and skipped when empty or equal
        // to "unknown" in any case, so district "UNKNOWN" with street "Main" gives the city
        // followed directly by "Main".
        if (location.district.isNotEmpty() && !location.district.equals("unknown", true)) {
            str += location.district
        }
        if (location.street.isNotEmpty() && !location.street.equals("unknown", true)) {
            str += location.street
        }
        if (location.streetNum.isNotEmpty() && !location.streetNum.equals("unknown", true)) {
            str += location.streetNum
        }
        viewModel.address.value = str
    }

    override fun onResume() {
        super.onResume()
        onHiddenChanged(false)
        val activity: FragmentActivity? = activity
        if (activity is MainActivity) {
            // Refreshed on every resume so the permission state shown tracks grants made
            // meanwhile, such as through tvRequest.
            viewModel.hasPermission.value = activity.hasPermission()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Guards against a second register, which EventBus rejects, when the view is recreated
        // while the fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Shows the last known location without waiting for the next bus event; nothing happens if
        // none is cached yet.
        binding.ivIndicator.postDelayed({
            getLocation()?.apply {
                onLocationChange(this)
            }
        }, 500)
        binding.tvEdit.setOnClickListener {
            JumpUtils.startActivity(
                requireContext(),
                EditClockActivity::class.java
            )
        }
        binding.ivTop.setOnClickListener {
            selectImage {
                JumpUtils.startActivity(
                    requireContext(),
                    Intent(requireContext(), ClockInGenerateActivity::class.java)
                        .putExtra("image_path", it.path)
                )
            }
        }
        permissionsRequester = WithExplanationPermissionRequester(requireActivity())
        permissionsRequester.setCallback { deniedPermissions ->
            if (deniedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Storage is checked first, so when both are denied only the storage message
                // appears.
                ToastUtils.showShort("缺少存储权限，无法读取相册图片")
            } else if (deniedPermissions.contains(Manifest.permission.CAMERA)) {
                ToastUtils.showShort("缺少相机权限，无法拍摄照片")
            }
        }
        binding.tvRequest.setOnClickListener {
            val activity: FragmentActivity? = activity
            if (activity is MainActivity) {
                activity.requestPermission()
            }
        }
    }
}
