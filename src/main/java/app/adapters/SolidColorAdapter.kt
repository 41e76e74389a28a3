/*
 * Shows solid color swatches, optionally preceded by a "none" row at adapter position 0, and keeps
 * track of one selected adapter position. While that row is shown it shifts every color down by
 * one. Each place that maps an adapter position to an items index therefore subtracts 1 when
 * showNoSelection is true. Selection changes from clicks and selectColor go through
 * setSelectedPosition, while setShowNoSelection shifts the stored position and rebinds everything.
 * Holders read selectedPosition when binding to draw the outline, and clicks report the chosen
 * SolidColor, or null for the none row, through onColorSelected.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemColorBinding
import com.solvenor.three.logomaker.R

class SolidColorAdapter(
    items: List<Brush.SolidColor> = Brush.SolidColor.defaultColors,
    val onColorSelected: ((Brush.SolidColor?) -> Unit)? = null
) :
    GroupedItemAdapter(items) {

    companion object {
        const val TYPE_COLOR = 0
        const val TYPE_NO_SELECTION = 1
    }

    private var showNoSelection = true
    /**
     * This is an adapter position, not an items index: with the none row shown, items[0] sits at
     * position 1.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun selectColor(color: Int) {
        // Colors are compared with alpha included. A found index is shifted, so items[2] becomes
        // position 3 when the none row is shown, and -1 (no match) equals NO_POSITION.
        val realPosition = items.indexOfFirst {
            it is Brush.SolidColor && it.color == color
        }
        if (realPosition != RecyclerView.NO_POSITION) {
            setSelectedPosition(realPosition + if (showNoSelection) 1 else 0)
        } else {
            // A transparent color not in the list selects position 0, the "none" row, when shown.
            if (color == Color.TRANSPARENT && showNoSelection) {
                setSelectedPosition(0)
            } else {
                clearSelection()
            }
        }
    }

    fun clearSelection() {
        setSelectedPosition(RecyclerView.NO_POSITION)
    }

    fun getSelectedColor(): Int? {
        // The lower bound excludes position 0 when the none row is shown, and excludes -1
        // otherwise. For example, with the row shown, position 3 returns items[2], while positions
        // 0 and -1 return null.
        return if (
            selectedPosition > (if (showNoSelection) 0 else -1) && selectedPosition < itemCount
        ) {
            val index = if (showNoSelection) {
                selectedPosition - 1
            } else {
                selectedPosition
            }
            (items[index] as Brush.SolidColor).color
        } else {
            null
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun isShowNoSelection(): Boolean {
        return showNoSelection
    }

    fun setShowNoSelection(showNoSelection: Boolean) {
        if (this.showNoSelection != showNoSelection) {
            this.showNoSelection = showNoSelection
            // If the none row is hidden while it is selected, nothing is left to point at, so the
            // selection clears. Otherwise the stored position moves by one to stay on the same
            // color, so position 3 becomes 2 when the row is hidden.
            if (!showNoSelection && selectedPosition == 0) {
                clearSelection()
            } else if (selectedPosition != RecyclerView.NO_POSITION) {
                selectedPosition += if (showNoSelection) 1 else -1
            }
            // Every row's position has shifted, so the whole list is rebound instead of single
            // rows.
            notifyDataSetChanged()
        }
    }

    fun setSelectedPosition(position: Int) {
        val previousSelectedPosition = selectedPosition
        selectedPosition = position
        if (previousSelectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(previousSelectedPosition)
        }
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        // The extra row at the front holds the none option.
        return items.size + if (showNoSelection) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (showNoSelection && position == 0) {
            TYPE_NO_SELECTION
        } else {
            TYPE_COLOR
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemColorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Both view types inflate the same layout and differ only in the holder.
        return when (viewType) {
            TYPE_NO_SELECTION -> NoSelectionViewHolder(binding)
            TYPE_COLOR -> SolidColorViewHolder(binding)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SolidColorViewHolder -> {
                // With the none row shown, position 1 binds items[0].
                val index = if (showNoSelection) {
                    position - 1
                } else {
                    position
                }
                holder.bindItem(items[index] as Brush.SolidColor)
            }

            is NoSelectionViewHolder -> holder.bind()
            else -> throw IllegalArgumentException("Invalid ViewHolder type")
        }
    }

    inner class SolidColorViewHolder(val binding: ItemColorBinding) :
        GroupedViewHolder(binding.root) {

        init {
            binding.color.setOnClickListener {
                // The adapter position is stored as it is in selectedPosition, and it is shifted
                // only for the items lookup.
                val colorIndex = bindingAdapterPosition
                if (colorIndex != RecyclerView.NO_POSITION) {
                    setSelectedPosition(colorIndex)
                    onColorSelected?.invoke(
                        items[if (isShowNoSelection()) {
                            colorIndex - 1
                        } else {
                            colorIndex
                        }] as Brush.SolidColor
                    )
                }
            }
        }

        override fun bindItem(item: Brush) {
            if (item !is Brush.SolidColor) {
                return
            }
            binding.outline.visibility = if (
                selectedPosition == bindingAdapterPosition
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The background color is set on every bind because holders are recycled.
            binding.color.setBackgroundColor(item.color)
            // White swatches get an elevation so they stand out from the background
            if (item.color == Color.WHITE) {
                binding.root.cardElevation = 8f
            } else {

                binding.root.cardElevation = 0f
            }
        }
    }

    inner class NoSelectionViewHolder(val binding: ItemColorBinding) :
        GroupedViewHolder(binding.root) {

        init {
            binding.color.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val previousSelectedPosition = selectedPosition
                    setSelectedPosition(bindingAdapterPosition)
                    if (previousSelectedPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(previousSelectedPosition)
                    }
                    notifyItemChanged(selectedPosition)
                    // Null tells the listener that no color was chosen.
                    onColorSelected?.invoke(null)

                }
            }
        }

        fun bind() {
            // The selected none row gets the outline and a _2dp inset on its icon. Padding goes
            // back to 0 otherwise, because a recycled holder may still carry the inset.
            if (selectedPosition == bindingAdapterPosition) {
                binding.outline.visibility = View.VISIBLE
                val padding = binding.root.context.resources.getDimensionPixelSize(R.dimen._2dp)
                binding.color.setPadding(padding)
            } else {
                binding.outline.visibility = View.GONE
                binding.color.setPadding(0)
            }
            binding.color.setImageResource(R.drawable.ic_none)
        }

        /**
         * This row is bound through bind(), which onBindViewHolder calls, so this override has
         * nothing to do.
         */
        override fun bindItem(item: Brush) {

        }
    }
}
