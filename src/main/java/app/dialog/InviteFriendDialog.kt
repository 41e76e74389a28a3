/*
 * Shows a non-cancelable unlock dialog that asks the user to share the app until a saved share
 * count reaches REQUIRED_INVITES. The count is read from AppPrefs when the view is created, raised
 * by each completed share through AppUtils.shareAppWithCallback, and shown by updateViews, which
 * switches the primary button between sharing and the unlocked action. While a share is running,
 * shareInProgress blocks the close, Later and share handlers, and onResume clears it when the user
 * comes back. The host reacts through the three callback properties, which fire on Later, on the
 * unlocked button and on any dismissal.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common2.AppPrefs
import app.common2.AppUtils
import app.databinding.InviteFriendDialogBinding
import com.solvenor.three.logomaker.R
import kotlin.jvm.JvmStatic

class InviteFriendDialog : DialogFragment() {

    private val binding by lazy {
        InviteFriendDialogBinding.inflate(layoutInflater)
    }

    var onUnlockCallback: (() -> Unit)? = null
    var onInviteCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    private var inviteCount = 0
    /**
     * True from the start of shareApp until the next onResume; while it is set the buttons are
     * disabled and their handlers do nothing.
     */
    private var shareInProgress = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Back from the share sheet: re-enable the buttons and show the updated count
        if (shareInProgress) {
            shareInProgress = false
            setButtonsEnabled(true)
            updateViews()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // Width is the smaller of the screen width and the dimen cap, so a 720px screen with a
            // 960px cap gives 720px; height wraps the content.
            setLayout(minOf(resources.displayMetrics.widthPixels, resources.getDimensionPixelSize(R.dimen.unlock_dialog_max_width)), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val appPrefs = AppPrefs.getInstance(requireContext())
        // Restores saved progress, so reopening the dialog keeps earlier shares.
        inviteCount = appPrefs.inviteShareCount

        binding.closeImage.setOnClickListener { onCloseClick(it) }
        binding.btnLater.setOnClickListener { onUnlockClick(it) }
        updateViews()
    }

    private fun onCloseClick(view: View) {
        if (!shareInProgress) {
            dismiss()
        }
    }

    private fun onUnlockClick(view: View) {
        if (shareInProgress) return
        onUnlockCallback?.invoke()
        dismiss()
    }

    private fun onShareClick(view: View) {
        shareApp()
    }

    fun shareApp() {
        if (shareInProgress) return
        shareInProgress = true
        setButtonsEnabled(false)
        // The application context is captured so the prefs write in onShareComplete does not need
        // the fragment to still be attached.
        val context = requireContext().applicationContext
        AppUtils.shareAppWithCallback(requireContext(), R.string.invite_share_app_message) {
            onShareComplete(context)
        }
    }

    private fun onShareComplete(context: Context) {
        val appPrefs = AppPrefs.getInstance(context)
        // The saved value, not the field, is the base, and the result is capped: with 3 required,
        // a saved 2 becomes 3 and a saved 3 stays 3.
        inviteCount = (appPrefs.inviteShareCount + 1).coerceAtMost(REQUIRED_INVITES)
        appPrefs.inviteShareCount = inviteCount
        // Views are refreshed only while attached; otherwise the next onViewCreated reads the
        // saved count.
        if (isAdded) {
            updateViews()
        }
    }

    private fun updateViews() {
        // Reaching the threshold switches to the success text and icon, hides Later and rebinds
        // the primary button to onUnlockedClick.
        val unlocked = inviteCount >= REQUIRED_INVITES
        binding.tvTitle.text = getString(R.string.unlock_invite_friends_title, inviteCount.coerceIn(0, REQUIRED_INVITES))
        if (unlocked) {
            binding.tvDescription.setText(R.string.unlock_invite_success_desc)
            binding.tvPrimary.setText(R.string.unlock_success)
            binding.primaryIcon.setImageResource(R.drawable.ic_check)
            binding.btnLater.visibility = View.GONE
            binding.btnPrimary.setOnClickListener { onUnlockedClick(it) }
        } else {
            binding.tvDescription.setText(R.string.unlock_invite_friends_desc)
            binding.tvPrimary.setText(R.string.unlock_invite_now)
            binding.primaryIcon.setImageResource(R.drawable.ic_send_white)
            binding.btnLater.visibility = View.VISIBLE
            binding.btnPrimary.setOnClickListener { onShareClick(it) }
        }
    }

    /**
     * Runs only in the unlocked state, because updateViews binds the primary button here only when
     * the threshold is met.
     */
    private fun onUnlockedClick(view: View) {
        onInviteCallback?.invoke()
        dismiss()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    fun setButtonsEnabled(enabled: Boolean) {
        binding.btnPrimary.isEnabled = enabled
        binding.btnLater.isEnabled = enabled
        binding.closeImage.isEnabled = enabled
    }

    companion object {
        const val TAG = "InviteFriendDialog"
        val REQUIRED_INVITES = 3

        @JvmStatic
        fun newInstance(): InviteFriendDialog {
            return InviteFriendDialog()
        }
    }
}
