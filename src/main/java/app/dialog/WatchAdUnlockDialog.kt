/*
 * Shows a non-cancelable dialog that offers watching an ad to unlock, with its description picked
 * by a boolean argument set in newInstanceWithTemplate. Watch and Later each run their own
 * callback and then dismiss, and close only dismisses. Each of these paths reaches onDismiss, so
 * dismissCallback always runs after the button's own callback. The callbacks are plain properties
 * that the host sets on the instance before showing it.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.DialogWatchAdUnlockBinding
import com.solvenor.three.logomaker.R
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class WatchAdUnlockDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: DialogWatchAdUnlockBinding

    var primaryCallback: (() -> Unit)? = null
    var secondaryCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that back presses and taps outside never close the dialog; only its
        // buttons do.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWatchAdUnlockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(
                minOf(resources.displayMetrics.widthPixels, resources.getDimensionPixelSize(R.dimen.unlock_dialog_max_width)),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        binding.descriptionText.setText(
            if (isThirdTemplate()) R.string.unlock_watch_ad_desc_3 else R.string.unlock_watch_ad_desc
        )
        binding.watchAdButton.setOnClickListener { onPrimaryClick(it) }
        binding.laterButton.setOnClickListener { onSecondaryClick(it) }
        binding.closeImage.setOnClickListener { onCloseClick(it) }
    }

    /**
     * Returns false when no arguments were set, as with an instance built directly by the
     * constructor.
     */
    fun isThirdTemplate(): Boolean = arguments?.getBoolean(ARG_UNLOCK_THIRD_TEMPLATE, false) ?: false

    private fun onPrimaryClick(view: View) {
        primaryCallback?.invoke()
        dismiss()
    }

    private fun onSecondaryClick(view: View) {
        secondaryCallback?.invoke()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "WatchAdUnlockDialog"
        const val ARG_UNLOCK_THIRD_TEMPLATE = "unlock_third_template"

        @JvmOverloads
        @JvmStatic
        fun newInstance(): WatchAdUnlockDialog {
            // Same as newInstanceWithTemplate(false), which gives the standard description.
            return newInstanceWithTemplate(false)
        }

        @JvmOverloads
        @JvmStatic
        fun newInstanceWithTemplate(unlockThirdTemplate: Boolean): WatchAdUnlockDialog {
            return WatchAdUnlockDialog().apply {
                arguments =
                    Bundle().apply {
                        putBoolean(ARG_UNLOCK_THIRD_TEMPLATE, unlockThirdTemplate)
                    }
            }
        }
    }
}
