/*
 * Shows a compact list of mockups whose rows show only the rendered preview and report taps by
 * position. The caller can turn that position back into an item with getItemAt.
 */
package com.solvenor.logomaker.ui.logo_preview

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSmallMockupBinding

class SmallMockupAdapter(
    logoBitmap: Bitmap,
    mockupList: MutableList<MockupItem> = mutableListOf(),
    private val onMockupClick: (position: Int) -> Unit = {},
) : BaseMockupAdapter(
    logoBitmap,
    mockupList
) {

    override fun createMockupLogoViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemSmallMockupBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SmallMockupViewHolder(binding, onMockupClick)
    }


    inner class SmallMockupViewHolder(val binding: ItemSmallMockupBinding, private val onMockupClick: (position: Int) -> Unit) : MockupViewHolder(binding.root) {

        override fun bind(logoConfig: LogoConfig, logoBitmap: Bitmap) {
            val mockupBitmap =
                logoConfig.getMockupPreviewBitmap(binding.root.context, logoBitmap)
            binding.logoMockup.setMockupOrError(mockupBitmap)
            binding.root.setOnClickListener(::handleClick)
        }

        private fun handleClick(view: View) {
            // The position is read at click time, so it follows rows that have moved. While a row
            // is being removed it is RecyclerView.NO_POSITION (-1), which getItemAt turns into
            // null.
            onMockupClick(bindingAdapterPosition)
        }
    }
}
