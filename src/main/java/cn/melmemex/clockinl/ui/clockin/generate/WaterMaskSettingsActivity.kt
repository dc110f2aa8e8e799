/*
 * Lets the user edit the watermark settings passed in the "water_mask" extra and hands the edited
 * object back as the activity result. Address, remark, time text and the lat/lng flag go through
 * the view model's LiveData, seeded here from the object. The color and time pickers write
 * straight onto the object. On OK, the LiveData values are copied back and the object is returned
 * with RESULT_OK. Leaving any other way sets no result, so the caller never receives those edits.
 */
package cn.melmemex.clockinl.ui.clockin.generate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.WaterMaskSettingsActivityBinding
import cn.melmemex.clockinl.entity.WaterMaskSettings
import cn.wandersnail.commons.util.ToastUtils
import com.dingmouren.colorpicker.ColorPickerDialog
import com.dingmouren.colorpicker.OnColorPickerListener
import galbedex.lib.ui.BaseBindingActivity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WaterMaskSettingsActivity :
    BaseBindingActivity<WaterMaskSettingsViewModel, WaterMaskSettingsActivityBinding>() {

    override fun getLayoutId() = R.layout.water_mask_settings_activity

    override fun getViewModelClass() = WaterMaskSettingsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.tvTitle.text = "水印设置"
        binding.titleView.ivBack.setOnClickListener { finish() }
        // The caller must supply this extra; without it the !! throws and the screen fails to
        // open.
        val waterMask = intent.getParcelableExtra<WaterMaskSettings>("water_mask")!!
        viewModel.address.value = waterMask.address
        viewModel.showLatLng.value = waterMask.showLatLng
        viewModel.remark.value = waterMask.remark
        // Only hours and minutes are shown, although the object keeps a full millisecond
        // timestamp.
        viewModel.time.value = SimpleDateFormat("HH:mm").format(waterMask.time)
        binding.colorView.setBackgroundColor(waterMask.color)
        binding.colorView.setOnClickListener {
            ColorPickerDialog(this, -1, object : OnColorPickerListener {
                override fun onColorCancel(dialog: ColorPickerDialog) {}

                override fun onColorChange(dialog: ColorPickerDialog, i: Int) {}

                // Only a confirmed pick is applied; change and cancel events are ignored.
                override fun onColorConfirm(dialog: ColorPickerDialog, i: Int) {
                    waterMask.color = i
                    binding.colorView.setBackgroundColor(i)
                }
            }).show()
        }
        // Starts the picker at the current watermark time rather than at now.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = waterMask.time
        // A picked date replaces the whole timestamp, not just its hour and minute, and refreshes
        // the shown HH:mm text.
        val pvTime = TimePickerBuilder(this) { date: Date, _: View ->
            waterMask.time = date.time
            viewModel.time.value = SimpleDateFormat("HH:mm").format(date.time)
        }.setType(booleanArrayOf(false, false, false, true, true, false))
            .setSubmitText("确定")
            .setCancelText("取消")
            .setDate(calendar)
            .setCancelColor(ContextCompat.getColor(this, R.color.yahei))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setSubCalSize(17)
            .setContentTextSize(14).build()
        binding.timeText.setOnClickListener { pvTime.show() }
        binding.okButton.setOnClickListener {
            val address = viewModel.address.value
            // Null, empty and whitespace-only addresses are rejected and the screen stays open.
            if (address.isNullOrBlank()) {
                ToastUtils.showShort("地址不能为空")
                return@setOnClickListener
            }

            val intent = Intent()
            // Safe to unwrap because onCreate seeded this from the object; a null remark becomes
            // an empty string.
            waterMask.showLatLng = viewModel.showLatLng.value!!
            waterMask.remark = viewModel.remark.value ?: ""
            waterMask.address = address
            intent.putExtra("water_mask", waterMask)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
