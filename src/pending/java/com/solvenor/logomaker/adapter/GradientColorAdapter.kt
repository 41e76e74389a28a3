/*
 * Shows a list of gradient swatches and keeps track of one selected index. Selection changes in
 * four ways: a tap, `selectMatching`, `setSelectedPosition` and `clearSelection`. Each of these
 * notifies the old and the new row, so `bind` redraws only the outline that changed. `bind` draws
 * each swatch from its style: style 0 becomes a linear `GradientDrawable` background, and style 1
 * becomes a radial gradient painted into a bitmap. Only a tap calls `onItemSelected`; setting the
 * selection from code does not.
 */
package com.solvenor.logomaker.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvenor.logomaker.adapter.ColorOption.GradientColor
import com.solvenor.logomaker.databinding.GradientItemBinding
import com.xiaopo.flying.sticker.p_2
import kotlin.math.max

class GradientColorAdapter(
    items: List<GradientColor> =  GradientColor.createDefaultList(),
    val onItemSelected: ((GradientColor) -> Unit)? = null
) : BaseItemAdapter<ColorOption>(items) {

    /**
     * -1 means nothing is selected; any other value is read as an index into `items`.
     */
    private var selectedPosition: Int = -1

    fun getSelectedItem():GradientColor?{
        // Returns null for -1 or for any index outside the list. The cast assumes the element at
        // that index is a `GradientColor`.
        if (selectedPosition >= 0 && selectedPosition < items.size){
            return items[selectedPosition] as GradientColor
        }
        return null
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GradientColorViewHolder(GradientItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    // Colors are compared without their alpha channel.
    fun selectMatching(    startColor: Int,
                           endColor: Int,
                           direction: p_2.b_2,
                           gradientStyle: Int,
                           radiusPercent: Float) {
        // Picks the first item whose five properties all match. With the mask, 0x80FF0000 and
        // 0xFFFF0000 both reduce to 0x00FF0000 and count as equal. `radiusPercent` is compared as
        // an exact float.
        val index = items.indexOfFirst { item ->
            item is GradientColor &&
                    (item.startColorAlias and 0x00FFFFFF) == (startColor and 0x00FFFFFF) &&
                    (item.endColorAlias and 0x00FFFFFF) == (endColor and 0x00FFFFFF) &&
                    item.gradientDirectionAlias == direction &&
                    item.gradientStyleAlias == gradientStyle &&
                    item.radiusPercentAlias == radiusPercent
        }
        // When nothing matches, the selection is cleared so no old highlight stays on screen.
        if (index != -1) setSelectedPosition(index)
        else clearSelection()
    }

    fun clearSelection() {
        setSelectedPosition(-1)
    }

    /**
     * Does not check the range and does not call `onItemSelected`. A value of -1 on either side
     * skips that notification.
     */
    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        if (oldPosition != -1) notifyItemChanged(oldPosition)
        if (position != -1) notifyItemChanged(position)
    }

    inner class GradientColorViewHolder(val binding: GradientItemBinding) :
        BaseItemViewHolder(binding.root) {
        init {
            binding.gradientImage.setOnClickListener { view -> onItemClick(this, this@GradientColorAdapter, view) }
        }

        /**
         * Changes the selection the same way `setSelectedPosition` does, then reports the tapped
         * item. `NO_POSITION` means the holder has no current adapter position, so the tap is
         * ignored.
         */
        private fun onItemClick(holder: GradientColorViewHolder, adapter: GradientColorAdapter, view: View){
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val oldPosition = adapter.selectedPosition
                adapter.selectedPosition = holder.bindingAdapterPosition
                if (oldPosition != -1) adapter.notifyItemChanged(oldPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.onItemSelected?.invoke(adapter.items[holder.bindingAdapterPosition] as GradientColor)
            }
        }

        private fun drawGradient(color: GradientColor) {
            // Only styles 0 and 1 draw anything.
            when (color.gradientStyleAlias) {
                0 -> {
                    val gd = GradientDrawable()
                    gd.colors = intArrayOf(color.startColorAlias, color.endColorAlias)
                    // Any direction other than DOWN, RIGHT or RIGHT_DOWN falls back to `TR_BL`.
                    gd.orientation = when (color.gradientDirectionAlias) {
                        p_2.b_2.DOWN -> GradientDrawable.Orientation.TOP_BOTTOM
                        p_2.b_2.RIGHT -> GradientDrawable.Orientation.LEFT_RIGHT
                        p_2.b_2.RIGHT_DOWN -> GradientDrawable.Orientation.TL_BR
                        else -> GradientDrawable.Orientation.TR_BL
                    }
                    // Removes any bitmap a recycled holder kept from a radial item, so the new
                    // background can be seen.
                    binding.gradientImage.setImageDrawable(null)
                    binding.gradientImage.background = gd
                }

                1 -> {
                    // Before layout the view reports a width or height of 0, so the bitmap falls
                    // back to 100 by 100 pixels.
                    val width = if (binding.gradientImage.width > 0) binding.gradientImage.width else 100
                    val height = if (binding.gradientImage.height > 0) binding.gradientImage.height else 100

                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    val paint = Paint()

                    // For a 200×100 view with `radiusPercent` 0.5, the radius is 200 × 0.5 = 100
                    // px, centred at (100, 50). `CLAMP` fills everything past the radius with the
                    // end color.
                    val radius = max(width, height) * color.radiusPercentAlias

                    paint.shader = RadialGradient(
                        width / 2f, height / 2f, radius,
                        color.startColorAlias, color.endColorAlias,
                        Shader.TileMode.CLAMP
                    )
                    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
                    // Clears any linear background a recycled holder kept, so only the bitmap
                    // shows.
                    binding.gradientImage.background = null
                    binding.gradientImage.setImageBitmap(bitmap)
                }
            }
        }
        override fun bind(item: ColorOption) {
             // The outline shows only on the selected row; it changes when a `notifyItemChanged`
             // call rebinds the row.
             binding.outline.visibility = if (selectedPosition == bindingAdapterPosition) View.VISIBLE else View.GONE
            if (item is GradientColor) {
                drawGradient(item)
            }
        }

    }
}
