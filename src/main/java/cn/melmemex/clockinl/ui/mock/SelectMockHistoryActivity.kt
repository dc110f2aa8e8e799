package cn.melmemex.clockinl.ui.mock

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.MockHistoryItemBinding
import cn.melmemex.clockinl.databinding.SelectMockHistoryActivityBinding
import galbedex.lib.ui.BaseBindingActivity

@SuppressLint("SetTextI18n")
class SelectMockHistoryActivity :
    BaseBindingActivity<SelectMockHistoryViewModel, SelectMockHistoryActivityBinding>(){
    override fun getLayoutId() = R.layout.select_mock_history_activity
    override fun getViewModelClass() =SelectMockHistoryViewModel::class.java


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel

        binding.titleView.tvTitle.text = "选择历史位置"

        binding.titleView.ivBack.setOnClickListener {
            onBackPressed()
        }

        class ViewHolder(
            val itemBinding: MockHistoryItemBinding
        ): RecyclerView.ViewHolder(itemBinding.root)

        val adapter = object : RecyclerView.Adapter<ViewHolder>() {
            override fun getItemCount() = viewModel.histories.value?.size ?: 0

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val history = viewModel.histories.value!![position]
                holder.itemBinding.item = history
                holder.itemBinding.tvLatLng.text = "${String.format("%.5f", history.lng)},${String.format("%.5f", history.lat)}"
                holder.itemBinding.executePendingBindings()
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ViewHolder {
                val itemBinding = MockHistoryItemBinding.inflate(layoutInflater, parent, false)

                val activity = this@SelectMockHistoryActivity

                itemBinding.root.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("mock_history", itemBinding.item!!)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }


                itemBinding.root.setOnLongClickListener {
                    AlertDialog.Builder(activity)
                        .setMessage("确定删除该历史位置吗？")
                        .setPositiveButton("确定") {_, _ ->
                            viewModel.delete(itemBinding.item!!)
                        }
                        .setNegativeButton("取消",null)
                        .show()
                    true
                }

                return ViewHolder(itemBinding)
            }
        }

        binding.recyclerView.adapter = adapter

        viewModel.histories.observe(this) {
            adapter.notifyDataSetChanged()
        }

        viewModel.load()
    }
}
