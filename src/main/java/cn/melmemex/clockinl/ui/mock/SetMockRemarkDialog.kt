/*
 * Shows a dialog that cannot be cancelled, with a location's address and coordinates, and asks for
 * a remark. The remark becomes the LocationInfo's title, and then the same object goes to the
 * callback.
 */
package cn.melmemex.clockinl.ui.mock

import android.annotation.SuppressLint
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import cn.melmemex.clockinl.databinding.SetRemarkForMockBinding
import cn.melmemex.clockinl.entity.LocationInfo
import cn.wandersnail.commons.util.ToastUtils

@SuppressLint("SetTextI18n")
class SetMockRemarkDialog(private val activity: AppCompatActivity) {
    fun show(info: LocationInfo, callback: (LocationInfo)-> Unit) {
        val binding = SetRemarkForMockBinding.inflate(activity.layoutInflater)
        binding.tvAddress.text = info.address
        // Longitude comes first and each value has five decimals, so 116.4 and 39.9 show as
        // 116.40000,39.90000.
        binding.tvLatLng.text = "${String.format("%.5f", info.longitude)},${String.format("%.5f", info.latitude)}"
        val dialog: AlertDialog = AlertDialog.Builder(activity).setTitle("设置位置备注")
                .setView(binding.root).setPositiveButton("确定", null).create()
        dialog.setCancelable(false)
        dialog.show()
        // This listener is set after show(), once the button exists, and replacing the default one
        // lets an empty remark keep the dialog open instead of dismissing it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val et = binding.etRemark.text?.toString() ?: ""
            if (et.isEmpty()) {
                ToastUtils.showShort("备注不能为空")
            } else {
                info.title = et
                dialog.dismiss()
                callback(info)
            }
        }
    }
}
