/*
 * Shows full-size mockups, each with save and share buttons. The adapter passes its own list to
 * the base adapter, so both hold the same instance. When the host reports a saved file through
 * setSavedUri, the row's position is recorded in savedUris and the row is rebound, which swaps the
 * save button for the share button. The share button then sends that Uri back. getSavedUris and
 * restoreSavedUris let the host carry the map across recreation.
 */
package com.solvenor.logomaker.ui.logo_preview

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMockupLogoBinding

class MockupAdapter(
    logoBitmap: Bitmap,
    private val mockupList: MutableList<MockupItem> = mutableListOf(),
    private val onSaveClick: (logoConfig: LogoConfig) -> Boolean,
    private val onShareClick: (uri: Uri) -> Unit,
) : BaseMockupAdapter(
    logoBitmap,
    mockupList
) {

    // Uris of saved mockups, keyed by adapter position
    private val savedUris: MutableMap<Int, Uri> = LinkedHashMap()

    override fun createMockupLogoViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemMockupLogoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MockupLogoViewHolder(binding, onSaveClick, onShareClick)
    }

    fun setSavedUri(logoConfig: LogoConfig, uri: Uri) {
        // This finds the first row whose config is equal by data-class equality. A config with no
        // match is ignored.
        val index = mockupList.indexOfFirst {
            it is MockupItem.MockupLogo && it.logoConfig == logoConfig
        }
        if (index != -1) {
            savedUris[index] = uri
            notifyItemChanged(index)
        }
    }

    fun getSavedUris(): Map<Int, Uri> = savedUris

    /**
     * Positions are restored as they are, so they point to the right rows only if the list keeps
     * the same order. An empty map skips the full refresh.
     */
    fun restoreSavedUris(states: Map<Int, Uri>) {
        if (states.isEmpty()) return
        savedUris.putAll(states)
        notifyDataSetChanged()
    }

    inner class MockupLogoViewHolder(
        val binding: ItemMockupLogoBinding,
        private val onSaveClick: (logoConfig: LogoConfig) -> Boolean,
        private val onShareClick: (uri: Uri) -> Unit,
    ) : MockupViewHolder(binding.root) {

        override fun bind(logoConfig: LogoConfig, logoBitmap: Bitmap) {
            val mockupBitmap =
                logoConfig.getMockupPreviewBitmap(binding.root.context, logoBitmap)
            binding.logoMockup.setMockupOrError(mockupBitmap)
            binding.maskSaving.requestLayout()
            binding.btnSave.setOnClickListener {
                handleSaveClick(logoConfig)
            }
            binding.btnShare.setOnClickListener {
                handleShareClick()
            }
            // Rows are keyed by bindingAdapterPosition, the same key setSavedUri stores. A saved
            // row shows share and hides the saving mask.
            if (getSavedUris().containsKey(bindingAdapterPosition)) {
                binding.btnSave.visibility = View.GONE
                binding.btnShare.visibility = View.VISIBLE
                binding.maskSaving.visibility = View.GONE
            }else{
                binding.btnSave.visibility = View.VISIBLE
                binding.btnShare.visibility = View.GONE
            }
        }

        /**
         * The mask covers the row while onSaveClick runs and stays visible if it returns false.
         */
        private fun handleSaveClick(logoConfig: LogoConfig) {
            binding.maskSaving.visibility = View.VISIBLE
            val saveSuccess = onSaveClick(logoConfig)
            binding.maskSaving.visibility = if (saveSuccess) View.GONE else View.VISIBLE
        }

        private fun handleShareClick() {
            // This does nothing when the row has no saved Uri.
            val uri = getSavedUris()[bindingAdapterPosition] ?: return
            onShareClick(uri)
        }

    }

}
