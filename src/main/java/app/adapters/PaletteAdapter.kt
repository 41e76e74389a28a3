/*
 * Shows palette color sets in a RecyclerView and tracks one selected index. A click moves the
 * selection, redraws the old and new rows and reports the palette through onColorSelected.
 * setSelectedColor and clearSelectionIfUnique let outside code set or drop the selection, and each
 * change made inside the adapter is followed by a notify call, since bind reads selectedPosition
 * to draw the highlight.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ColorPaletteItemBinding

import com.solvenor.logomaker.widget.PaletteShowView

class PaletteAdapter(
    private var paletteColors: List<PaletteShowView.PaletteColors>,
    private val onColorSelected: (PaletteShowView.PaletteColors) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index into paletteColors of the highlighted item, or -1 for none, the same value as
     * RecyclerView.NO_POSITION.
     */
    var selectedPosition: Int = -1

    inner class PaletteViewHolder(
        val binding: ColorPaletteItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.paletteShowView.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the holder has no current adapter
                // slot, so such clicks are ignored instead of indexing the list with -1.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val previousPosition = selectedPosition
                    selectedPosition = bindingAdapterPosition
                    // Only the old and new rows are redrawn; the first click has no old row, and
                    // clicking the selected row notifies it twice.
                    if (previousPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(previousPosition)
                    }
                    notifyItemChanged(selectedPosition)
                    onColorSelected(paletteColors[bindingAdapterPosition])
                }
            }
        }

        fun bind(paletteColors: PaletteShowView.PaletteColors) {
            binding.paletteShowView.updateColors(paletteColors)
            binding.paletteShowView.visibility = View.VISIBLE
            binding.none.visibility = View.GONE

            // The overlay and shuffle icon follow selectedPosition only when a row is rebound.
            val isSelected = bindingAdapterPosition == selectedPosition
            binding.lySelected.visibility = if (isSelected) View.VISIBLE else View.GONE
            binding.shuffleIv.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ColorPaletteItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PaletteViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only returns PaletteViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paletteColors = this.paletteColors[position]
        (holder as PaletteViewHolder).bind(paletteColors)
    }

    override fun getItemCount(): Int = paletteColors.size

    /**
     * Get the currently selected color palette.
     */
    val selectedColor: PaletteShowView.PaletteColors?
        get() = if (selectedPosition in paletteColors.indices) paletteColors[selectedPosition] else null

    /**
     * Selects the first palette matching [paletteColors], or clears the selection when it is null.
     */
    fun setSelectedColor(paletteColors: PaletteShowView.PaletteColors?) {
        if (paletteColors != null) {
            val index = this.paletteColors.indexOfFirst {
                it.hasAtLeastMatchingColors(paletteColors)
            }
            // With no match index is -1, so the earlier selection stays, yet every row is still
            // rebound.
            if (index != -1) selectedPosition = index
            notifyDataSetChanged()
        } else {
            selectedPosition = -1
            notifyDataSetChanged()
        }
    }

    /**
     * Check if current logo colors match the selected palette.
     * Clear selection if at most one color matches.
     */
    fun clearSelectionIfUnique(currentLogoColors: List<Int>) {
        if (selectedPosition !in paletteColors.indices) return
        val selectedPalette = paletteColors[selectedPosition]

        // Counts logo entries, not palette slots: logo [A, B, A] with palette background A gives 2
        // and keeps the selection; [A, B] gives 1 and clears it, as does an empty list.
        val matchingCount = currentLogoColors.count { color ->
            color == selectedPalette.backgroundColor ||
                    color == selectedPalette.artColor ||
                    color == selectedPalette.textColor ||
                    color == selectedPalette.subTextColor
        }

        if (matchingCount <= 1) {
            selectedPosition = -1
            notifyDataSetChanged()
        }
    }

    /**
     * selectedPosition is left as is, so it then names whatever palette sits at that index in the
     * new list, or selectedColor gives null if the list is shorter.
     */
    fun setColors(newPaletteColors: List<PaletteShowView.PaletteColors>) {
        paletteColors = newPaletteColors
        notifyDataSetChanged()
    }
}
