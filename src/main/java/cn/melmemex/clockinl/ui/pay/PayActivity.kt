/*
 * Shows the purchasable goods in a horizontal list, lets the user pick one and pay for it, and
 * reports the outcome of the payment in dialogs. The overrides give the base pay activity its
 * layout, view model class, H5 web view and loading dialog. onCreate wires the list, observers and
 * click handlers, and it does so only after super.onCreate. GoodsAdapter keeps no list of its own.
 * It reads viewModel.goods each time, so every visible change comes through a notifyDataSetChanged
 * call from an observer, from the binding adapter or from an item click. Selection lives on each
 * AppGoods through setChecked.
 */
package cn.melmemex.clockinl.ui.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.GoodsItemBinding
import cn.melmemex.clockinl.databinding.PayActivityBinding
import cn.melmemex.clockinl.ui.dialog.LoadDialog
import cn.melmemex.clockinl.utis.JumpUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.commons.util.RomUtils
import com.github.dormedor.pay.AbstractPayActivity
import galbedex.lib.entity.AppGoods
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus

class PayActivity : AbstractPayActivity<PayViewModel, PayActivityBinding>() {
    /**
     * The dialog is built on first access, whether that comes from showLoading or from
     * dismissLoading.
     */
    private val loadDialog by lazy { LoadDialog(this) }

    override fun getLayoutId(): Int {
        return R.layout.pay_activity
    }

    override fun getViewModelClass(): Class<PayViewModel> = PayViewModel::class.java

    override fun initViewModel() {
        binding.viewModel = viewModel
    }

    override fun getH5WebView(): WebView {
        return binding.webView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list scrolls horizontally, and the goods observer below resizes it to fit its items.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter = GoodsAdapter()
        binding.recyclerView.adapter = adapter
        // The whole list is rebound so that onBindViewHolder recomputes useOrigin for each item
        // when the countdown visibility flips.
        viewModel.showCountdown.observe(this) {
            adapter.notifyDataSetChanged()
        }
        binding.payButton.setOnClickListener {
            viewModel.placeOrderByAppGoods(this)
        }
        viewModel.goods.observe(this) {
            val params = binding.recyclerView.layoutParams
            // Width grows linearly with the item count, e.g. three goods give three times
            // UiUtils.dp2px(112f).
            params.width = UiUtils.dp2px(112f) * it.size
            binding.recyclerView.layoutParams = params
        }
        binding.problemIcon.setOnClickListener {
            AlertDialog.Builder(this).setTitle("注意事项").setMessage(getString(R.string.pay_tips))
                .setPositiveButton("知道了", null)
                .setNeutralButton("《用户协议》") { _, _ ->
                    JumpUtils.goWebView(this, AppUtils.getAgreementUrl(), "用户协议")
                }
                .show()
        }
        // Posts a plain String event on the default bus, so only String subscribers receive it.
        EventBus.getDefault().post("cn.melmemex.clockinl.ACTION_ON_PAY_PAGE_OPENED")
        // Returns without the warning only when RomUtils.isHarmonyOS() is false and at least one of the other
        // checks is true.
        if (!RomUtils.isHarmonyOS() && (RomUtils.isMiui() || RomUtils.isHonor() || RomUtils.isFlyme() || RomUtils.isVivo() || RomUtils.isColorOS() || RomUtils.isEmui() || RomUtils.isSamsung() || RomUtils.isOnePlus(this) || RomUtils.isRealme(this))) {
            // Skips the warning dialog below for the recognised ROMs.
            return
        }

        // Reached on HarmonyOS or on any ROM that none of the checks match, and
        // setCancelable(false) leaves the button as the only way to close it.
        AlertDialog.Builder(this)
            .setTitle("重要提醒")
            .setMessage("不支持鸿蒙(HarmonyOS)5.0.0及以上系统！\n不支持鸿蒙(HarmonyOS)5.0.0及以上系统！\n不支持鸿蒙(HarmonyOS)5.0.0及以上系统！")
            .setPositiveButton("知道了", null)
            .setCancelable(false)
            .show()
    }

    /**
     * The text is set before show so the dialog opens with the new message.
     */
    override fun showLoading(text: String) {
        loadDialog.setText(text)
        loadDialog.show()
    }

    override fun dismissLoading() {
        loadDialog.dismiss()
    }

    override fun onPaySuccess() {
        // If the app info, its contact or the URL is null, or the URL is empty, the second message
        // is chosen.
        val onlineUrl = AppUtils.getAppInfo()?.contact?.onlineUrl
        val msg = if (!onlineUrl.isNullOrEmpty()) {
            "您已成功开通会员服务，同时为您分配了专属客服，如遇问题可通过“我的-VIP专属在线客服”与我们的客服联系"
        } else {
            "您已成功开通会员服务，如遇问题可通过“我的-联系我们”反馈，我们会尽快解决您反馈的问题"
        }
        // RESULT_OK is set only when the user confirms, and the dialog cannot be cancelled, so the
        // activity finishes only through this button.
        AlertDialog.Builder(this).setTitle("提示").setMessage(msg).setPositiveButton("确定") { _, _ ->
            setResult(Activity.RESULT_OK)
            finish()
        }.setCancelable(false).show()
    }

    /**
     * Offers a logout instead of retrying the payment, and either button leaves the current state
     * of the page.
     */
    override fun onPayResultQueryFail() {
        AlertDialog.Builder(this).setMessage("支付结果查询失败，请重新登录查看结果，请勿重复支付。")
            .setPositiveButton("退出登录") { _, _ -> JumpUtils.goLogin(this) }
            .setNegativeButton("取消") { _, _ -> onBackPressed() }
            .setCancelable(false).show()
    }

    override fun goodsListLoadRequired(): Boolean {
        return true
    }

    companion object {
        /**
         * 更新商品列表显示函数
         *
         * @param recyclerView RecyclerView对象，用于显示商品列表
         * @param data 包含商品信息的列表，每个元素为AppGoods对象
         */
        @JvmStatic
        @BindingAdapter("goodsList", requireAll = false)
        @SuppressLint("NotifyDataSetChanged")
        fun updateAdapter(recyclerView: RecyclerView, data: List<AppGoods>?) {
            // 获取RecyclerView的适配器
            val adapter = recyclerView.adapter
            // The data argument is never read: the adapter pulls from viewModel.goods itself, and
            // the call does nothing if the binding runs before onCreate has set the adapter.
            if (null != adapter) {
                // 通知适配器数据集已改变，以更新RecyclerView中的数据展示
                adapter.notifyDataSetChanged()
            }
        }
    }

    private inner class GoodsAdapter : RecyclerView.Adapter<GoodsViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
            // 加载商品项布局
            val itemBinding = GoodsItemBinding.inflate(layoutInflater, parent, false)
            // 为商品项设置点击监听器，用于处理商品选择逻辑
            itemBinding.root.setOnClickListener {
                // Every item is checked or unchecked by comparing ids, so exactly the goods
                // matching the clicked item's id stays checked, and the !! relies on
                // onBindViewHolder having set goods before the click.
                viewModel.goods.value?.forEach { goods ->
                    // 更新所有商品项的选中状态
                    goods.setChecked(goods.id == itemBinding.goods!!.id)
                }
                // 通知适配器数据变化，以更新UI
                notifyDataSetChanged()
            }
            return GoodsViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            // A null list gives zero items, so no position is ever bound.
            return viewModel.goods.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
            // 获取当前位置的商品数据
            val goods = viewModel.goods.value!![position]
            holder.goodsBinding.goods = goods
            // 设置原价文本的删除线效果
            holder.goodsBinding.tvOriginPrice.paintFlags =
                holder.goodsBinding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Shows the original price whenever showCountdown is false or unset.
            holder.goodsBinding.useOrigin = viewModel.showCountdown.value != true
            // 立即执行绑定操作，以更新UI
            holder.goodsBinding.executePendingBindings()
        }
    }

    private class GoodsViewHolder(val goodsBinding: GoodsItemBinding) :
        RecyclerView.ViewHolder(goodsBinding.root)
}
