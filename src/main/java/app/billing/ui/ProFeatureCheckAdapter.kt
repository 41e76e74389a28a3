/*
 * Shows a single-column list of Pro features, with one row per item showing only its name.
 * setItems replaces the whole list after filtering and redraws every row. Each holder then
 * resolves the item's string resource in bind.
 */
package app.billing.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemProFeatureCheckBinding

/**
 * Pro 功能单列列表：每行只显示功能名，无表头。
 */
class ProFeatureCheckAdapter : RecyclerView.Adapter<ProFeatureCheckAdapter.ProFeatureCheckHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private var items: List<ProFeatureItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProFeatureCheckHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProFeatureCheckHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemProFeatureCheckBinding.inflate(inflater, parent, false) // item_pro_feature_check
        return ProFeatureCheckHolder(binding)
    }

    fun setItems(data: List<ProFeatureItem>) {
        // textRes 为 0 的项没有标题，不显示
        items = data.filter { it.textRes != 0 }
        // Without this full refresh, the RecyclerView would keep showing the old rows and item
        // count.
        notifyDataSetChanged()
    }

    inner class ProFeatureCheckHolder(val binding: ItemProFeatureCheckBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProFeatureItem) {
            // Every item here has a non-zero textRes, because setItems drops the rest.
            binding.tvFeature.text = binding.tvFeature.context.getString(item.textRes)
        }
    }
}
