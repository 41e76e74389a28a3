/*
 * Shows a two-button confirmation, themed by ReportSheet2.resolveTheme, before the report sheet.
 * The left button only dismisses it. The right button opens a ReportSheet under the tag
 * ai_report_sheet with a copy of this dialog's arguments. Both buttons go through runOnce, so the
 * first tap wins and later taps do nothing.
 */
package ai.report

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ui.binding.ButtonBarBinding

/**
 * Confirmation step shown before the full report sheet.
 */
internal class ReportConfirmDialog : DialogFragment() {

    /**
     * Set by the first tap and never reset, so each dialog instance handles at most one button
     * action.
     */
    private var actionTaken = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val theme = ReportSheet2.resolveTheme(requireContext())
        val themed = ContextThemeWrapper(context, theme)
        val binding = ButtonBarBinding.inflate(LayoutInflater.from(themed))

        binding.btnLeft.setOnClickListener { onCancelClicked(it) }
        binding.btnRight.setOnClickListener { onSendClicked(it) }

        val dialog = AlertDialog.Builder(themed)
            .setView(binding.root)
            .create()
        // Clears the window's default background so only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    private fun onCancelClicked(view: View) {
        runOnce { }
    }

    private fun onSendClicked(view: View) {
        runOnce { showReportSheet() }
    }

    /**
     * Runs [action] only for the first button tap, then dismisses the confirmation.
     */
    private fun runOnce(action: () -> Unit) {

        if (actionTaken) return
        actionTaken = true
        action()
        dismissAllowingStateLoss()
    }

    private fun showReportSheet() {
        val fragmentManager = parentFragmentManager
        // A fragment shown after state is saved would throw, so the sheet is skipped; the
        // confirmation is still dismissed afterwards.
        if (fragmentManager.isStateSaved) return
        // The tag check keeps a second sheet from stacking on one that is already attached.
        if (fragmentManager.findFragmentByTag("ai_report_sheet") != null) return

        val sheet = ReportSheet()
        // Pass a copy of this dialog's arguments on to the sheet.
        sheet.arguments = Bundle(requireArguments())
        sheet.show(fragmentManager, "ai_report_sheet")
    }
}
