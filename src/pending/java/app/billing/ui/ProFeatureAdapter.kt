/*
 * Renders a feature comparison table. The row at position 0 is a header showing the Free and
 * Premium labels instead of check icons, and every later row shows one feature's localized title
 * and text style. setItems swaps in the list as given and redraws everything. onBindViewHolder
 * passes the holder's layout position so bind can tell the header from feature rows. The first
 * list entry fills the header slot, so its own fields are never displayed.
 */
package app.billing.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.R
import app.billing.databinding.ItemProFeatureBinding
import app.common.ViewStyles

/**
 * 功能对比列表适配器。
 * 第一行是表头（Free / Premium），其余每行显示功能名；免费版不包含的功能替换免费栏的图标。
 */
class ProFeatureAdapter : RecyclerView.Adapter<ProFeatureAdapter.ProFeatureItemHolder>() {

    private var items: List<ProFeatureItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProFeatureItemHolder, position: Int) {
        holder.bind(items[position], holder.layoutPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProFeatureItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemProFeatureBinding.inflate(inflater, parent, false) // item_pro_feature
        return ProFeatureItemHolder(binding)
    }

    fun setItems(data: List<ProFeatureItem>) {
        this.items = data
        notifyDataSetChanged()
    }

    inner class ProFeatureItemHolder(private val binding: ItemProFeatureBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProFeatureItem, position: Int) {
            // Only position 0 takes the header branch; for example, with three items, rows 1 and 2
            // are feature rows.
            val isHeader = position == 0
            if (isHeader) {
                binding.tvFree.visibility = View.VISIBLE
                binding.ivFreeCheck.visibility = View.GONE
                binding.tvPremium.visibility = View.VISIBLE
                binding.ivPremiumCheck.visibility = View.GONE
            }else{
                binding.tvFeature.text = binding.tvFeature.context.getString(item.titleResId)
                ViewStyles.applyStyle(
                    binding.tvFeature,
                    item.styleRes
                )

                binding.tvFeature.isSelected = true
                // Only features missing from the free tier get the unavailable icon in the free
                // column; included ones leave that image untouched.
                if (!item.isFreeIncluded){
                    binding.ivFreeCheck.setImageResource(R.drawable.ic_feature_unavailable)
                }
            }
        }
    }
}
