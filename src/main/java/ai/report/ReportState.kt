package ai.report

/** Where sending a report stands; Idle and Failed allow a (new) attempt. */
internal enum class ReportState {
    Idle,
    Sending,
    Sent,
    Failed,
}
