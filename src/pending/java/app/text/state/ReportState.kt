package app.text.state

sealed class ReportState {
    /**
     * Hide carries no reason; only Reported keeps the chosen ReportReason.
     */
    data object Hide : ReportState()
    data class Reported(val reason: ReportReason) : ReportState()
}
