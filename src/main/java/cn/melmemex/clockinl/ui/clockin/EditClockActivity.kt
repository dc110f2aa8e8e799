/*
 * Lets the user build or change a clock-in record: a time picker sets its time, SearchAddrActivity
 * supplies its address and coordinates, and Save writes it as JSON to MMKV under "clock_info".
 * Both edits work on viewModel.info, creating a new ClockInInfo when it is null, so either edit
 * can come first and the other keeps its values. The view model's LiveData holds only the text
 * shown.
 */
package cn.melmemex.clockinl.ui.clockin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.EditClockActivityBinding
import cn.melmemex.clockinl.entity.ClockInInfo
import cn.melmemex.clockinl.entity.LocationInfo
import cn.melmemex.clockinl.ui.pick.SearchAddrActivity
import cn.wandersnail.commons.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date

import galbedex.lib.ui.BaseBindingActivity

import com.bigkoo.pickerview.builder.TimePickerBuilder

class EditClockActivity : BaseBindingActivity<EditClockViewModel, EditClockActivityBinding>() {
    private lateinit var selectAddrLauncher: ActivityResultLauncher<Intent>
    override fun getLayoutId(): Int {
        return R.layout.edit_clock_activity
    }

    override fun getViewModelClass(): Class<EditClockViewModel> {
        return EditClockViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.tvTitle.text = "打卡信息"
        binding.titleView.ivBack.setOnClickListener {
            onBackPressed()
        }
        // All six columns are enabled to match the six fields of the yyyy-MM-dd HH:mm:ss text
        // shown after a choice.
        val time = TimePickerBuilder(this
        ) { date: Date, _: View ->
            val info = viewModel.info ?: ClockInInfo()
            // Stored as epoch milliseconds, while the view model gets only the formatted string.
            info.time = date.time
            viewModel.time.value = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date.time)
            viewModel.info = info
        }
            .setType(booleanArrayOf(true, true, true, true, true, true))
            .setSubmitText("确定")
            .setCancelText("取消")
            .setCancelColor(ContextCompat.getColor(this, R.color.yahei))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setSubCalSize(17)
            .setContentTextSize(14)
            .build()
        binding.timeBar.setOnClickListener {
            time.show()
        }
        // Registered in onCreate, before the activity starts, as the Activity Result API requires.
        selectAddrLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val locationInfo =
                        result.data?.getParcelableExtra<LocationInfo>("location_info")!!
                    val clockInfo = viewModel.info ?: ClockInInfo()
                    // Address and coordinates are copied together so the saved record's position
                    // matches its text.
                    clockInfo.address = locationInfo.address
                    clockInfo.latitude = locationInfo.latitude
                    clockInfo.longitude = locationInfo.longitude
                    viewModel.info = clockInfo
                    viewModel.address.value = locationInfo.address
                }
            }
        binding.addressBar.setOnClickListener {
            selectAddrLauncher.launch(Intent(this, SearchAddrActivity::class.java))
        }
        binding.tvSave.setOnClickListener {
            // With no time or address chosen and no saved record, Save does nothing and shows no
            // message.
            val info = viewModel.info ?: return@setOnClickListener
            MyApplication.mmkv().encode("clock_info", MyApplication.gson.toJson(info))
            ToastUtils.showShort("已保存")
        }
    }
}
