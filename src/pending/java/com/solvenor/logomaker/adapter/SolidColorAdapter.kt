/*
 * Lists solid colours as selectable swatches, optionally preceded by a none row at position 0, and
 * keeps one selection as an adapter position. While the none row is shown every colour sits one
 * row later, so each mapping between rows and items subtracts 1, and showNone() moves an existing
 * selection to follow its row. Setting selectedPosition rebinds the old and new rows so their
 * outlines update, and clicks report the chosen SolidColor, or null for none, through
 * onColorSelected.
 */
package com.solvenor.logomaker.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import databinding.GradientItemBinding
import com.solvenor.logomaker.adapter.BaseColorAdapterItem.SolidColor
import com.solvenor.three.logomaker.R

class SolidColorAdapter(
    items: List<SolidColor> = SolidColor.defaultColors,
    val onColorSelected: ((SolidColor?) -> Unit)? = null
) : BaseItemAdapter(items) {

    var showNone: Boolean = true
        private set

    /**
     * -1 means nothing is selected; e.g. moving from 3 to 5 rebinds only rows 3 and 5.
     */
    var selectedPosition: Int = -1
        set(value) {
            val previousPosition = field

            field = value

            if (previousPosition != -1) {
                notifyItemChanged(previousPosition)
            }
            if (value != -1) {
                notifyItemChanged(value)
            }
        }

    val selectedColor: Int?
        get() {
            // With the none row shown, selectedPosition 3 maps to items[2]; selecting the none row
            // gives -1 and so null.
            val gradientPosition = if (showNone) selectedPosition - 1 else selectedPosition
            return if (gradientPosition > -1 && selectedPosition < itemCount) {
                (items[gradientPosition] as SolidColor).colorAlias
            } else null
        }

    override fun getItemCount(): Int {
        // One extra row for the none entry, e.g. 12 colours give 13 rows while it is shown.
        return items.size + if (showNone) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (showNone && position == 0) VIEW_TYPE_NONE
        else VIEW_TYPE_COLOR
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both view types inflate the same swatch layout and differ only in how they bind it.
        val binding =
            GradientItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return when (viewType) {
            VIEW_TYPE_COLOR -> SolidColorViewHolder(binding)
            VIEW_TYPE_NONE -> NoSelectionViewHolder(binding)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    fun showNone(showNone: Boolean) {
        if (this.showNone != showNone) {
            this.showNone = showNone
            // Hiding a selected none row clears the selection, as position 0 would otherwise point
            // at the first colour.
            if (!showNone && selectedPosition == 0) {
                clearSelection()
            } else if (selectedPosition != -1) {
                // Any other selection keeps its colour by moving with its row.
                selectedPosition += if (showNone) 1 else -1
            }
            // Every row position shifts by one, so the whole list is rebound.
            notifyDataSetChanged()
        }
    }

    fun selectColor(@ColorInt color: Int) {
        // The first matching entry wins if a colour appears twice; index 4 becomes row 5 while the
        // none row is shown.
        val index = items.indexOfFirst { it is SolidColor && it.colorAlias == color }
        if (index != -1) {
            selectedPosition = index + if (showNone) 1 else 0
        } else if (color == Color.TRANSPARENT && showNone) {
            // Position 0 is the "none" item only while it is shown
            selectedPosition = 0
        } else {
            // A colour not in the palette clears the selection, as does transparent while the none
            // row is hidden.
            clearSelection()
        }
    }

    fun clearSelection() {
        selectedPosition = -1
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SolidColorViewHolder -> {
                val gradientPosition = if (showNone) position - 1 else position
                holder.bind(items[gradientPosition] as SolidColor)
            }
            is NoSelectionViewHolder -> holder.bindNoSelection()
            else -> {
                throw IllegalArgumentException("Invalid ViewHolder type")
            }
        }
    }

    inner class SolidColorViewHolder(val binding: GradientItemBinding) :
        BaseItemViewHolder(binding.root) {
        init {
            binding.color.setOnClickListener {
                onColorClick(this, this@SolidColorAdapter, it)
            }
        }

        private fun onColorClick(holder: SolidColorViewHolder, adapter: SolidColorAdapter, view: View?) {
            // Clicks are ignored while the holder has no adapter position, e.g. after its item was
            // removed.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // Selection is stored before the callback runs, so selectedColor already reflects
                // the new choice inside it.
                adapter.selectedPosition = position
                adapter.onColorSelected?.run {
                    val index = if (adapter.showNone) position - 1 else position
                    val selectedPosition = adapter.items[index] as SolidColor
                    this(selectedPosition)
                }
            }
        }

        override fun bind(item: BaseColorAdapterItem) {
            if (item !is SolidColor) return

            // Only the selected row shows its outline; pure white alone gets elevation 8, and
            // other colours are set back to 0 because holders are reused.
            binding.outline.isVisible = selectedPosition == bindingAdapterPosition
            binding.color.setBackgroundColor(item.colorAlias)
            if (item.colorAlias == Color.WHITE) {
                binding.root.cardElevation = 8f
            } else {
                binding.root.cardElevation = 0f
            }
        }
    }

    inner class NoSelectionViewHolder(val binding: GradientItemBinding) :
        BaseItemViewHolder(binding.root) {
        init {
            binding.color.setOnClickListener {
                onNoneClick(this, this@SolidColorAdapter, it)
            }
        }

        private fun onNoneClick(holder: NoSelectionViewHolder, adapter: SolidColorAdapter, view: View?) {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val previousPosition = adapter.selectedPosition
                adapter.selectedPosition = position
                if (previousPosition != -1) {
                    adapter.notifyItemChanged(previousPosition)
                }
                adapter.notifyItemChanged(adapter.selectedPosition)

                // Null tells the listener that no colour is chosen.
                adapter.onColorSelected?.invoke(null)
            }
        }

        override fun bind(item: BaseColorAdapterItem) {

        }

        fun bindNoSelection() {
            // When selected, the none icon is inset by the _2dp dimension inside its outline;
            // otherwise padding is reset so a reused holder loses the inset.
            if (selectedPosition == bindingAdapterPosition) {
                binding.outline.isVisible = true

                val padding =
                    binding.root.context.resources.getDimensionPixelSize(R.dimen._2dp)
                binding.color.setPadding(padding, padding, padding, padding)
            } else {
                binding.outline.isVisible = false
                binding.color.setPadding(0, 0, 0, 0)
            }
            binding.color.setImageResource(R.drawable.ic_none)

        }

    }

    companion object {
        private const val VIEW_TYPE_COLOR = 0
        private const val VIEW_TYPE_NONE = 1
    }

}
