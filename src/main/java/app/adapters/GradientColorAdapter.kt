/*
 * Shows gradient swatches in a RecyclerView and keeps track of one selected position, which
 * indexes the items list passed to GroupedItemAdapter directly. A click on a swatch, or a
 * selectGradient call whose parameters match an item, moves the selection through
 * setSelectedPosition. That method rebinds only the old and new rows, and bindItem then shows or
 * hides each row's outline. Style 0 is drawn as a GradientDrawable background, and style 1 is
 * drawn as a bitmap painted with a RadialGradient.
 */
package app.adapters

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
import app.databinding.ItemColorBinding
import com.xiaopo.flying.sticker.e_2
import kotlin.math.max

class GradientColorAdapter(
    items: List<Brush.GradientColor> = Brush.GradientColor.defaultGradients,
    val onColorSelected: ((Brush.GradientColor) -> Unit)? = null
) :
    GroupedItemAdapter(items) {
    /**
     * Index into items of the highlighted swatch, or NO_POSITION (-1) when nothing is selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun selectGradient(
        startColor: Int,
        endColor: Int,
        direction: e_2.b_2,
        style: Int,
        radius: Float
    ) {
        // Colors are compared without their alpha channel
        val newStartColor = startColor and 0x00FFFFFF
        val newEndColor = endColor and 0x00FFFFFF

        // Every field must match, and radiusPercent uses exact float equality. If several items
        // match, the first one wins. indexOfFirst returns -1 on no match, which equals
        // NO_POSITION, so the check below also covers that case.
        val realPosition = items.indexOfFirst {
            it is Brush.GradientColor &&
                    (it.startColor and 0x00FFFFFF) == newStartColor &&
                    (it.endColor and 0x00FFFFFF) == newEndColor &&
                    it.gradientDirection == direction &&
                    it.gradientStyle == style &&
                    it.radiusPercent == radius
        }

        if (realPosition != RecyclerView.NO_POSITION) {
            setSelectedPosition(realPosition)
        } else {
            clearSelection()
        }
    }

    fun clearSelection() {
        setSelectedPosition(RecyclerView.NO_POSITION)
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
        return GradientColorViewHolder(binding)
    }

    fun getSelectedItem(): Brush.GradientColor? {
        // The range check stops a cleared selection (-1) from indexing the list. The cast relies
        // on every item being a GradientColor.
        return if (selectedPosition in 0 until items.size) {
            items[selectedPosition] as Brush.GradientColor
        } else {
            null
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Both the old and new rows are notified, so the old outline hides and the new one shows.
     * NO_POSITION is skipped on either side because it is not a row.
     */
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

    inner class GradientColorViewHolder(val binding: ItemColorBinding) :
        GroupedViewHolder(binding.root) {

        init {
            binding.color.setOnClickListener {
                // The position is read when the click happens, so it stays current after inserts
                // or moves. It is NO_POSITION while an update is pending, and such clicks are
                // ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    setSelectedPosition(position)
                    this@GradientColorAdapter.onColorSelected?.invoke(items[position] as Brush.GradientColor)
                }
            }
        }

        /**
         * Style 0 is linear and 1 is radial. Any other value leaves the view as it was last bound.
         */
        fun applyGradient(gradient: Brush.GradientColor) {
            when (gradient.gradientStyle) {
                // Linear gradient
                0 -> {
                    val drawable = GradientDrawable()
                    drawable.setColors(
                        intArrayOf(
                            gradient.startColor,
                            gradient.endColor
                        )
                    )

                    // Any direction other than RIGHT, DOWN and RIGHT_DOWN falls back to top-right
                    // to bottom-left.
                    drawable.orientation = when (gradient.gradientDirection) {
                        e_2.b_2.RIGHT -> GradientDrawable.Orientation.LEFT_RIGHT
                        e_2.b_2.DOWN -> GradientDrawable.Orientation.TOP_BOTTOM
                        e_2.b_2.RIGHT_DOWN -> GradientDrawable.Orientation.TL_BR
                        else -> GradientDrawable.Orientation.TR_BL
                    }
                    binding.color.background = drawable
                    // Removes a radial bitmap left on a recycled holder so the new background
                    // shows.
                    binding.color.setImageDrawable(null)
                }

                // Radial gradient
                1 -> {
                    // Before the first layout the view measures 0x0, and createBitmap rejects a
                    // zero size, so 100 px is used for that side.
                    var width = binding.color.width
                    if (width <= 0) {
                        width = 100
                    }
                    var height = binding.color.height
                    if (height <= 0) {
                        height = 100
                    }
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    val paint = Paint()

                    // The radius scales the larger side. For example, a 120x80 view with 0.5 gives
                    // a radius of 60 px centred at (60, 40), and CLAMP fills everything beyond it
                    // with endColor.
                    val radius =
                        max(width, height) * (gradient.radiusPercent)
                    val shader = RadialGradient(
                        width.toFloat() / 2,
                        height.toFloat() / 2,
                        radius,
                        gradient.startColor,
                        gradient.endColor,
                        Shader.TileMode.CLAMP
                    )
                    paint.setShader(shader)
                    canvas.drawRect(
                        0f,
                        0f,
                        width.toFloat(),
                        height.toFloat(),
                        paint
                    )
                    binding.color.setImageBitmap(bitmap)
                }
            }
        }

        override fun bindItem(item: Brush) {
            // Visibility is recomputed on every bind because holders are reused across positions.
            binding.outline.visibility = if (selectedPosition == bindingAdapterPosition) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (item is Brush.GradientColor) {
                applyGradient(item)
            }
        }
    }
}
