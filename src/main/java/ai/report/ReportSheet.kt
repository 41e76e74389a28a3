/*
 * Builds the sheet's views from FormLayoutBinding and connects them to ReportViewModel. The radio
 * group stores the chosen reason in the view model's config, the confirm button starts send, and
 * the observed state drives the progress bar, the confirm button and the closing of the sheet.
 * Both exits, hide and a finished report, go through finish, which posts the result bundle before
 * the sheet closes.
 */
package ai.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvenor.three.logomaker.R
import model.ReportReason
import ui.binding.FormLayoutBinding

/**
 * The report sheet that the confirm dialog opens with its arguments: hide the result (when allowed) or
 * report it with a reason and an optional note. The outcome goes to the activity as a fragment result
 * under [ReportSheet2.reportResultAction]: action "hide", or "reported" with the reason's value.
 */
internal class ReportSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the chosen reason and the send state survive a
     * configuration change of the sheet.
     */
    private val viewModel: ReportViewModel by viewModels()

    /**
     * The theme is resolved at runtime from the current context rather than fixed.
     */
    override fun getTheme(): Int = ReportSheet2.resolveTheme(requireContext())

    /**
     * Inflates without attaching; onViewCreated binds the same root again to reach the views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FormLayoutBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FormLayoutBinding.bind(view)
        val args = requireArguments()
        // Pairs the five radio buttons with ReportReason entries by position, so rbOption1 maps to
        // the first entry; zip stops at the shorter list, so any extra buttons or entries stay
        // unmapped.
        val reasons = listOf(binding.rbOption1, binding.rbOption2, binding.rbOption3, binding.rbOption4, binding.rbOption5)
            .zip(ReportReason.entries).associate { (button, reason) -> button.id to reason }
        // A missing allow-hide argument reads as false, which hides the hide button.
        binding.layoutButtonLeft.isVisible = args.getBoolean(ReportSheet2.keyAllowHide)
        binding.btnBack.setOnClickListener { dismiss() }
        // Hiding closes the sheet at once and never goes through the view model.
        binding.btnLeft.setOnClickListener { finish(bundleOf(ReportSheet2.keyAction to ReportSheet2.keyHide)) }
        // Swaps the two first-step buttons for the reason list; nothing is sent until confirm is
        // pressed.
        binding.btnRight.setOnClickListener {
            binding.layoutButtonLeft.isVisible = false
            binding.layoutButtonRight.isVisible = false
            binding.layoutMultiChoice.isVisible = true
        }
        // An id that is not in the map, such as -1 when the group is cleared, sets config to null.
        binding.rgSingleChoice.setOnCheckedChangeListener { _, id ->
            viewModel.config = reasons[id]
            // Keeps confirm off while a send is running, so changing the reason cannot start a
            // second request.
            binding.btnConfirm.isEnabled = viewModel.state.value != ReportState.Sending
        }
        binding.btnConfirm.setOnClickListener {
            // The note is passed as typed; an empty field gives an empty string.
            viewModel.send(requireContext(), args, binding.etFormData.text.toString())
        }
        // Tied to the view lifecycle, so updates stop when the view is destroyed while the view
        // model keeps its state.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.progressBar.isVisible = state == ReportState.Sending
            // Confirm needs both a chosen reason and no send in progress.
            binding.btnConfirm.isEnabled = state != ReportState.Sending && viewModel.config != null
            when (state) {
                ReportState.Sent -> finish(bundleOf(
                    ReportSheet2.keyAction to ReportSheet2.keyReported,
                    ReportSheet2.keyReason to viewModel.config?.value,
                ))
                // A failure only shows a toast and leaves the sheet open, with confirm enabled
                // again, for another try.
                ReportState.Failed -> Toast.makeText(requireContext(), R.string.ai_report_failed, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }
    }

    /**
     * Posts the bundle under the shared result key, then dismisses with state loss allowed, so
     * closing does not throw after the host has saved its state.
     */
    private fun finish(result: Bundle) {
        parentFragmentManager.setFragmentResult(ReportSheet2.reportResultAction, result)
        dismissAllowingStateLoss()
    }
}
