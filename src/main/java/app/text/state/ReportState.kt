/*
 * Report UI state: hidden, or reported with a reason.
 */
package app.text.state

sealed class ReportState {
    data object Hidden : ReportState()
    data class Reported(val reason: model.ReportReason) : ReportState()
}
