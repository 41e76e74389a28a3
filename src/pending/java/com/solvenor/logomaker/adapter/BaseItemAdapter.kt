/*
 * Provides a RecyclerView adapter over a fixed list of ColorOption items. Subclasses create the
 * view holders through createItemViewHolder, and binding passes the item at each position to
 * holders that extend BaseItemViewHolder.
 */
package com.solvenor.logomaker.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemAdapter(val items: List<ColorOption>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract class BaseItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: ColorOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A holder that does not extend BaseItemViewHolder is left unbound, so subclasses must
        // return BaseItemViewHolder instances for their rows to show content.
        if (holder is BaseItemViewHolder) {
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


}
