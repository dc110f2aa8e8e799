/*
 * Runs the mock-location tab. The user picks a place by search or from history; it is stored in
 * MMKV as the clock-in info, and MainActivity's MockLocationService is started or stopped with the
 * view model's coordinates. Searched places pass through a remark dialog and are saved to history
 * first, while history picks are used directly. Frequency and the settings dialog write to both
 * the view model and the MMKV keys the service reads in start, so changes reach a running mock
 * only when it is next started or moved. The service's process-wide running LiveData is mirrored
 * into the view model, so the UI also follows stops made from the floating bar.
 */
package cn.melmemex.clockinl.ui.mock

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.data.entity.MockHistory
import cn.melmemex.clockinl.databinding.MockFragmentBinding
import cn.melmemex.clockinl.databinding.MockSettingsBinding
import cn.melmemex.clockinl.entity.ClockInInfo
import cn.melmemex.clockinl.entity.LocationInfo
import cn.melmemex.clockinl.ui.main.MainActivity
import cn.melmemex.clockinl.ui.pick.SearchAddrActivity
import cn.melmemex.clockinl.utis.Util
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.ui.BaseBindingFragment
import galbedex.lib.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 模拟位置: the mock place (kept as the clock-in info), its history, frequency and settings, and
 * the run/stop switch of MainActivity's [MockLocationService].
 */
class MockFragment : BaseBindingFragment<MockViewModel, MockFragmentBinding>() {
    /**
     * Both launchers are registered in onCreate, because the Activity Result API needs
     * registration before the fragment is started. The click handlers later only launch them.
     */
    private lateinit var selectAddrLauncher: ActivityResultLauncher<Intent>
    private lateinit var selectHistoryLauncher: ActivityResultLauncher<Intent>

    /**
     * Null when the host is not a MainActivity or its mockLocationService is null. Callers then do
     * nothing.
     */
    private val mockService: MockLocationService?
        get() = (activity as? MainActivity)?.mockLocationService

    override fun getLayoutId() = R.layout.mock_fragment

    override fun getViewModelClass() = MockViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A searched place gets a remark, goes to the history and becomes the mock place.
        selectAddrLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The extra is read before the result code is checked, but it is used only when the
            // code is RESULT_OK and the extra is present.
            val info = it.data?.getParcelableExtra<LocationInfo>("location_info")
            if (it.resultCode == Activity.RESULT_OK && info != null) {
                // The remarked copy is first saved to history and then made the mock place.
                SetMockRemarkDialog(requireActivity() as AppCompatActivity).show(info) { remarked ->
                    viewModel.saveHistory(remarked)
                    setMockPlace(remarked)
                }
            }
        }
        selectHistoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val history = it.data?.getParcelableExtra<MockHistory>("mock_history")
            if (it.resultCode == Activity.RESULT_OK && history != null) {
                // A history entry is mapped back into a LocationInfo, with its remark as the
                // title, so both pick paths go through setMockPlace.
                setMockPlace(LocationInfo().apply {
                    latitude = history.lat
                    longitude = history.lng
                    address = history.address
                    title = history.remark
                })
            }
        }
        // The fragment is the lifecycle owner, so the mirror survives view recreation. On becoming
        // active it gets the latest value, even if the service changed it meanwhile.
        MockLocationService.running.observe(this) { viewModel.running.value = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.tvModifyMock.setOnClickListener {
            selectAddrLauncher.launch(Intent(requireContext(), SearchAddrActivity::class.java))
        }
        binding.layoutMock.setOnClickListener {
            selectHistoryLauncher.launch(Intent(requireContext(), SelectMockHistoryActivity::class.java))
        }
        binding.frequencyView.setOnClickListener { chooseFrequency() }
        binding.tvMockSettings.setOnClickListener { showSettings() }
        binding.tvRunMock.setOnClickListener { switchMock() }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so returning to this tab picks up the currently stored VIP
        // state and expiry.
        viewModel.vip.value = AppUtils.isVip
        // With no stored expiry the text becomes null, which leaves the view empty.
        binding.tvVipExpire.text = AppUtils.getLoginRespData()?.userInfo?.vipExpires?.let {
            "会员到期：" + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(it))
        }
    }

    /** Saves [info] as the clock-in info, which holds the mock place; a running mock moves there. */
    private fun setMockPlace(info: LocationInfo) {
        // Starts from Util.clockInfo when it is non-null, so fields other than the place are kept.
        // A fresh ClockInInfo is used only when it is null.
        val clockInfo = Util.clockInfo ?: ClockInInfo()
        clockInfo.address = info.address
        clockInfo.latitude = info.latitude
        clockInfo.longitude = info.longitude
        clockInfo.title = info.title
        // Stored as Gson JSON under clock_info before the view model is told to update its
        // location.
        MyApplication.mmkv().encode("clock_info", MyApplication.gson.toJson(clockInfo))
        viewModel.updateLocation()
        // Only a running mock is moved. start calls stop first and rereads every setting, while a
        // stopped mock stays stopped.
        mockService?.takeIf { it.isRunning }?.start(info.latitude, info.longitude)
    }

    /**
     * There are three outcomes. A running mock stops. With no address set, a toast asks for one.
     * Otherwise start is tried, and a false result, meaning the system refused this app as the
     * mock provider, shows the select_mock_app_tips hint.
     */
    private fun switchMock() {
        // Without the service, the tap does nothing.
        val service = mockService ?: return
        if (service.isRunning) {
            service.stop()
        } else if (viewModel.address.value.isNullOrEmpty()) {
            ToastUtils.showShort("请先设置模拟位置")
        } else if (!service.start(viewModel.latitude, viewModel.longitude)) {
            ToastUtils.showShort(getString(R.string.select_mock_app_tips))
        }
    }

    private fun chooseFrequency() {
        AlertDialog.Builder(requireContext()).setTitle("模拟频率")
            .setItems(FREQUENCIES.map { "${it}ms" }.toTypedArray()) { _, which ->
                viewModel.frequency.value = FREQUENCIES[which]
                MyApplication.mmkv().encode("frequency", FREQUENCIES[which])
            }.show()
    }

    private fun showSettings() {
        val settings = MockSettingsBinding.inflate(layoutInflater)
        // The dialog edits a local copy of the mode, and nothing is saved until the positive
        // button, so cancel discards the changes.
        var mode = viewModel.mockMode.value ?: 0
        settings.modeText.text = MODES[mode]
        settings.changeModeText.setOnClickListener {
            // Cycles through MODES: with two modes, 0 goes to 1 and 1 wraps back to 0.
            mode = (mode + 1) % MODES.size
            settings.modeText.text = MODES[mode]
        }
        settings.checkJitter.isChecked = viewModel.mockJitterEnabled.value == true
        settings.checkBackground.isChecked = viewModel.backgroundMockEnabled.value == true
        settings.checkBackground.setOnCheckedChangeListener { _, checked ->
            // The floating bar of a background mock needs the overlay permission.
            if (checked && Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(requireContext())) {
                AlertDialog.Builder(requireContext()).setView(R.layout.background_settings_dialog)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置") { _, _ ->
                        startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + requireContext().packageName)))
                    }.show()
            }
        }
        AlertDialog.Builder(requireContext()).setTitle("模拟设置").setView(settings.root)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                viewModel.mockMode.value = mode
                viewModel.mockJitterEnabled.value = settings.checkJitter.isChecked
                viewModel.backgroundMockEnabled.value = settings.checkBackground.isChecked
                // These are the same keys MockLocationService reads in start.
                MyApplication.mmkv().encode("mock_mode", mode)
                MyApplication.mmkv().encode("mock_jitter_enabled", settings.checkJitter.isChecked)
                MyApplication.mmkv().encode("background_mock_enabled", settings.checkBackground.isChecked)
            }.show()
    }

    companion object {
        /**
         * Feed intervals in milliseconds, shown as labels like 10ms. The first value, 10, is also
         * the service's default when nothing is stored.
         */
        private val FREQUENCIES = arrayOf(10, 50, 100, 500, 1000)

        /** Names of the mock modes, by `mock_mode`: 0 GPS only, 1 GPS and network. */
        private val MODES = arrayOf("GPS", "GPS+网络")
    }
}
