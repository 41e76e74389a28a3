package app.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.SavePreviewMockupDialogBinding

/**
 * Shows a mockup as it will be saved (with the border) and offers to save it that way, or to buy
 * Pro to save it without the border. The host dismisses the dialog after a purchase.
 */
class SaveMockupDialogFragment : DialogFragment() {

    interface Listener {
        fun onSave()
        fun onPurchase()
    }

    private var mockupBitmap: Bitmap? = null
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SavePreviewMockupDialogBinding.inflate(inflater, container, false)
        binding.mockupImage.setImageBitmap(mockupBitmap)
        binding.btnSaveWithWatermark.setOnClickListener {
            listener?.onSave()
            dismiss()
        }
        binding.btnRemoveWatermark.setOnClickListener {
            listener?.onPurchase()
        }
        return binding.root
    }

    companion object {
        fun create(mockupBitmap: Bitmap): SaveMockupDialogFragment =
            SaveMockupDialogFragment().apply { this.mockupBitmap = mockupBitmap }
    }
}
