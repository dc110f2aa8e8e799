/*
 * Shows a row of filter choices in a RecyclerView and keeps exactly one of them marked as checked.
 * The first entry is labelled with fixed text and every other entry with its own position number.
 * A click on a row updates the shared `checked` flags in `items` and then reports the position
 * through `callback`. The adapter never calls a notify method itself, so the caller must refresh
 * the list after `onSelected` before the new selection appears.
 */
package cn.melmemex.clockinl.ui.func.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.melmemex.clockinl.databinding.FilterItemBinding
import cn.wandersnail.commons.util.UiUtils

class FilterAdapter(private val items: List<FilterItem>) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    var callback :OnSelectCallback?=null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(FilterItemBinding.inflate(LayoutInflater.from(parent.context),null,false))
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // With a single item, position 0 also equals itemCount - 1 and matches this branch first,
        // so it gets 6dp left and 10dp right padding. Otherwise the first row gets 10dp on the
        // left and the last row gets 10dp on the right.
        when (position) {
            itemCount -1->{
                holder.binding.root.setPadding(UiUtils.dp2px(6f),UiUtils.dp2px(6f),UiUtils.dp2px(10f),UiUtils.dp2px(6f))
            }
            0->{
                holder.binding.root.setPadding(UiUtils.dp2px(10f),UiUtils.dp2px(6f),0,UiUtils.dp2px(6f))
            }else->{
            holder.binding.root.setPadding(UiUtils.dp2px(6f),UiUtils.dp2px(6f),0,UiUtils.dp2px(6f))
            }
        }
        // The label ignores `FilterItem.name`: position 0 shows the fixed text and, for example,
        // position 3 shows "3".
        holder.binding.tv.text = if(position ==0){
            "原图"
        }else{
            position.toString()
        }
        holder.binding.tv.isSelected = items[position].checked
        holder.binding.executePendingBindings()
    }


    inner class FilterViewHolder(val binding: FilterItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Clearing and setting happen in one pass: clicking position 2 of 5 leaves only
                // items[2] checked.
                items.forEachIndexed { index, item ->
                    item.checked = layoutPosition == index
                }
                callback?.onSelected(layoutPosition)
            }
        }
    }

    class FilterItem(val name: String, var checked: Boolean = false)

    interface OnSelectCallback {
        fun onSelected(position: Int)
    }
}
