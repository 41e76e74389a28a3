/*
 * Lists palettes, each shown by `paletteShowView`, and tracks one selected index. A tap moves the
 * selection, refreshes the two rows involved and passes the palette to `onColorSelected`.
 * `setSelectedColor` and `resetSelectionIfUnmatched` change the selection from code and refresh
 * the whole list without calling the callback. `updatePaletteColors` swaps in a new list but
 * leaves `selectedPosition` as it was.
 */
package com.solvenor.logomaker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvenor.logomaker.databinding.PaletteItemBinding
import com.solvenor.logomaker.widget.PaletteShowView.PaletteColor

class PaletteAdapter(
    private var paletteColors: List<PaletteColor>,
    private val onColorSelected: (PaletteColor) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means nothing is selected. Because the property is public, code outside the adapter can
     * set it without any row being refreshed.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return paletteColors.size
    }

    fun getSelectedColor(): PaletteColor? {
        return if (selectedPosition >= 0 && selectedPosition < paletteColors.size) {
            paletteColors[selectedPosition]
        } else null
    }

    fun setSelectedColor(color: PaletteColor?) {
        if (color != null) {
            // Matches with `isSame`. If no palette matches, the previous selection stays, though
            // the list is still refreshed.
            val index = paletteColors.indexOfFirst { it.isSame(color) }
            if (index != -1) {
                selectedPosition = index
            }
        } else {
            selectedPosition = -1
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaletteViewHolder).bind(paletteColors[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PaletteViewHolder(
            PaletteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    // Clears the selection once at most one logo color still belongs to the selected palette.
    fun resetSelectionIfUnmatched(currentLogoColors: List<Int>) {
        // `takeIf` skips -1 and any index that lies past the end of a newly swapped-in list.
        selectedPosition.takeIf { it in paletteColors.indices }?.let { selected ->
            val palette = paletteColors[selected]
            // Each logo color counts once per occurrence. For palette {A, B, C, D}, logo colors
            // [A, A, E] give 2 and keep the selection, while [A, E] give 1 and clear it.
            val overlap = currentLogoColors.count {
                it == palette.color2 || it == palette.color1 || it == palette.color4 || it == palette.color3
            }
            if (overlap <= 1) {
                selectedPosition = -1
                notifyDataSetChanged()
            }
        }
    }

    fun updatePaletteColors(newPaletteColors: List<PaletteColor>) {
        // `selectedPosition` is kept, so it now points at whatever palette sits at that index in
        // the new list.
        paletteColors = newPaletteColors
        notifyDataSetChanged()
    }


    inner class PaletteViewHolder(val binding: PaletteItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.paletteShowView.setOnClickListener { view -> onItemClick(this, this@PaletteAdapter, view) }
        }

        private fun onItemClick(
            holder: PaletteViewHolder,
            adapter: PaletteAdapter,
            view: View
        ) {
            // Taps on a holder with no current adapter position are ignored.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val oldPosition = adapter.selectedPosition
                adapter.selectedPosition = holder.bindingAdapterPosition

                if (oldPosition != -1) adapter.notifyItemChanged(oldPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)

                adapter.onColorSelected(adapter.paletteColors[holder.bindingAdapterPosition])
            }
        }

        fun bind(paletteColors: PaletteColor) {
            binding.paletteShowView.setPalette(paletteColors)
            binding.paletteShowView.visibility = View.VISIBLE
            binding.none.visibility = View.GONE
            // The selected row shows both the selection frame and the shuffle icon; every row
            // hides `none`.
            binding.lySelected.visibility = if (bindingAdapterPosition == selectedPosition) View.VISIBLE else View.GONE
            binding.shuffleIv.visibility = if (bindingAdapterPosition == selectedPosition) View.VISIBLE else View.GONE

        }
    }
}
