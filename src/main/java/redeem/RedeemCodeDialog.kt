/*
 * A DialogFragment that takes a redeem code, passes it to RedeemCode.redeem and shows the outcome.
 * Edits restyle the field, clear any error and re-check whether submit is enabled. Submit runs
 * from the button or the keyboard through submit(), which throttles taps and sets the in-progress
 * state until the callback returns. On Success the callback shows a toast, posts RESULT_KEY and
 * dismisses; other results show an error. The companion show() refuses duplicates and registers
 * the success listener before showing.
 */
package redeem

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogRedeemCodeBinding
import com.solvenor.three.logomaker.R
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Dialog for entering a redemption code; submitted codes are passed to [RedeemCode.redeem].
 */
class RedeemCodeDialog : DialogFragment() {
    /**
     * Set in onCreateDialog and cleared in onDestroy; binding throws once this is null, so late
     * callbacks must check _binding first.
     */
    private var _binding: DialogRedeemCodeBinding? = null
    private val binding get() = _binding!!

    /**
     * True from an accepted submit until its callback runs; it blocks resubmits and disables the
     * field.
     */
    private var inProgress = false

    // Time of the last accepted submit; submits within MIN_INTERVAL_MS of it are dropped.
    private var lastSubmitTime = 0L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses an explicit theme; its width is set in onStart(), once the window is attached.
        val dlg = AppCompatDialog(requireContext(), R.style.RedeemDialog)

        // Inflate with the dialog's themed context.
        val inflater = LayoutInflater.from(dlg.context)
        // The view is inflated here rather than in onCreateView, because the content is set on the
        // dialog itself.
        _binding = DialogRedeemCodeBinding.inflate(inflater)
        dlg.setContentView(binding.root)

        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnSubmit.setOnClickListener { submit() }

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any edit clears a shown error, since the message belongs to the previous input.
            override fun afterTextChanged(s: Editable?) {
                updateTypeface()
                showError(null)
                updateSubmitEnabled()
            }
        })

        // The IME "done" action or the Enter key submits.
        binding.etCode.setOnEditorActionListener { _, actionId, event ->
            val isEnter = event?.keyCode == KeyEvent.KEYCODE_ENTER
            // A non-null key event is consumed only when it is Enter, and only Enter key-down
            // falls through to submit. Enter key-up returns true so it is not passed on, and other
            // keys return false.
            when {
                event != null && (!isEnter || event.action != KeyEvent.ACTION_DOWN) -> isEnter
                // With a null event this is the IME action; DONE submits, but only if the button
                // is enabled, so blank input or a pending request is ignored.
                actionId == EditorInfo.IME_ACTION_DONE || isEnter -> {
                    if (binding.btnSubmit.isEnabled) submit()
                    true
                }
                else -> false
            }
        }

        // The field starts empty, so this sets the default typeface and disables submit.
        binding.etCode.requestFocus()
        updateTypeface()
        updateSubmitEnabled()
        return dlg
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Clamp width to the configured maximum, keeping a 24dp margin on each side on narrow screens.
        dialog?.window?.let { w ->
            val dm = resources.displayMetrics
            // For example, at density 2.0 and 720px width the margin is 48px, so width is min(624,
            // maxW).
            val margin = (24 * dm.density).toInt()
            val maxW = resources.getDimensionPixelSize(R.dimen.redeem_dialog_max_width)
            val width = minOf(dm.widthPixels - margin * 2, maxW)
            w.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            // Resize for the IME and always show the keyboard.
            w.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
    }

    private fun setInProgress(value: Boolean) {
        inProgress = value
        // Disable the input field while validating.
        binding.progress.visibility = if (value) View.VISIBLE else View.GONE
        // The label is cleared while the progress view is visible.
        binding.btnSubmit.text = if (value) "" else getString(R.string.redeem_submit)
        binding.etCode.isEnabled = !value
        updateSubmitEnabled()
    }

    private fun showError(message: String?) {
        binding.tvError.text = message
        binding.tvError.visibility = if (message != null) View.VISIBLE else View.GONE
        // The field's activated state follows whether an error is shown.
        binding.etCode.isActivated = message != null
    }

    private fun updateTypeface() {
        val hasText = !binding.etCode.text.isNullOrEmpty()
        binding.etCode.typeface = if (hasText) Typeface.MONOSPACE else Typeface.DEFAULT
        binding.etCode.letterSpacing = if (hasText) 0.08f else 0f
    }

    private fun submit() {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime counts from boot, so the first submit normally passes. Only accepted
        // submits update lastSubmitTime. After one at 1000ms, a tap at 1400ms is dropped (400 <
        // 600).
        if (inProgress || !isAdded || now - lastSubmitTime < MIN_INTERVAL_MS) return
        lastSubmitTime = now
        setInProgress(true)
        // The callback may arrive after the dialog is gone, hence the isAdded and _binding checks
        // before touching views.
        RedeemCode.redeem(requireContext(), binding.etCode.text?.toString().orEmpty()) { result ->
            if (!isAdded || _binding == null) return@redeem
            setInProgress(false)
            when (result) {
                RedeemCode.RedeemResult.Success -> {
                    Toast.makeText(requireContext(), R.string.redeem_success, Toast.LENGTH_LONG).show()
                    // When opened through show(), the parent manager is the activity's
                    // supportFragmentManager, where the onSuccess listener was registered.
                    parentFragmentManager.setFragmentResult(RESULT_KEY, Bundle.EMPTY)
                    dismissAllowingStateLoss()
                }
                RedeemCode.RedeemResult.Invalid -> showError(getString(R.string.redeem_invalid))
                RedeemCode.RedeemResult.Unavailable -> showError(getString(R.string.redeem_unavailable))
                is RedeemCode.RedeemResult.Locked -> {
                    // Round up so e.g. 59.2s left shows 60s rather than 59.
                    val secs = ((result.remainingMs + 999) / 1000).toInt()
                    showError(getString(R.string.redeem_locked, secs))
                }
                else -> {}
            }
        }
    }

    private fun updateSubmitEnabled() {
        // Whitespace-only input counts as blank and keeps submit disabled.
        binding.btnSubmit.isEnabled = !inProgress && !binding.etCode.text.isNullOrBlank()
    }

    companion object {
        /**
         * Used to find an already-shown instance so show() opens at most one.
         */
        const val dialogTag = "bl_redeem_code_dialog"
        const val MIN_INTERVAL_MS = 600L

        /**
         * Fragment Result key posted when a code is successfully redeemed.
         */
        const val RESULT_KEY = "bl_redeem_code_result"

        @JvmStatic
        @JvmOverloads
        fun show(activity: FragmentActivity, onSuccess: Runnable? = null) {
            val fm = activity.supportFragmentManager
            // DialogFragment.show commits a transaction, which fails after the state is saved, so
            // the call is skipped instead.
            if (fm.isStateSaved) return
            if (fm.findFragmentByTag(dialogTag) != null) return
            // Register the success callback against the activity's lifecycle.
            if (onSuccess != null) {
                // A new listener for the same key replaces the earlier one, and it is removed when
                // the activity is destroyed.
                fm.setFragmentResultListener(RESULT_KEY, activity) { _, _ -> onSuccess.run() }
            }
            RedeemCodeDialog().show(fm, dialogTag)
        }
    }
}
