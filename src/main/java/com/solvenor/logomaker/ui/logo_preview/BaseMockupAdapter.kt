/*
 * Shows logo mockups in a RecyclerView, each rendered from one shared logo bitmap. Subclasses
 * supply the view holder for the single view type, and binding hands each item's config plus the
 * bitmap to that holder. The list is replaced all at once through updateList, which redraws every
 * row.
 */
package com.solvenor.logomaker.ui.logo_preview

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solvenor.three.logomaker.R

abstract class BaseMockupAdapter(
    private val logoBitmap: Bitmap,
    private val mockupList: MutableList<MockupItem> = mutableListOf(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    fun getItemAt(position: Int): MockupItem? = mockupList.getOrNull(position)

    override fun getItemCount(): Int = mockupList.size

    /**
     * The when covers every sealed MockupItem subtype, so a new subtype needs its own view type
     * here and a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) =
        when (mockupList[position]) {
            is MockupItem.MockupLogo -> TYPE_MOCKUP_LOGO
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mockupItem = mockupList[position]
        // A holder that is not a MockupViewHolder is left unbound.
        if (holder is MockupViewHolder && mockupItem is MockupItem.MockupLogo) {
            holder.bind(mockupItem.logoConfig, logoBitmap)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_MOCKUP_LOGO -> createMockupLogoViewHolder(parent)
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    abstract fun createMockupLogoViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun updateList(newList: List<MockupItem>) {
        mockupList.clear()
        mockupList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * A null bitmap means the mockup could not be rendered, so the row shows the error drawable
     * instead.
     */
    fun ImageView.setMockupOrError(bitmap: Bitmap?) {
        if (bitmap != null) {
            setImageBitmap(bitmap)
        } else {
            setImageResource(R.drawable.ic_mockup_error)
        }
    }

    /**
     * This runs after the constructor properties are assigned, so a recycled bitmap makes
     * construction fail with IllegalArgumentException.
     */
    init {
        require(!logoBitmap.isRecycled) {
            "Logo bitmap must not be recycled"
        }
    }

    abstract class MockupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(logoConfig: LogoConfig, logoBitmap: Bitmap)

    }

    companion object {
        const val TYPE_MOCKUP_LOGO = 1
    }

}
