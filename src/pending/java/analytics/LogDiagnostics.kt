package analytics

import android.util.Log

/** Logs dropped events through android.util.Log; duplicates only in debug mode. */
class LogDiagnostics(private val debug: Boolean) : Diagnostics {
    override fun report(event: AnalyticsEvent, reason: DropReason, severity: Severity) {
        // Duplicate drops are logged only in debug mode; other severities are always logged.
        if (severity == Severity.DUPLICATE && !debug) return
        // A failing Log call is ignored.
        try {
            Log.w(TAG, "dropped ${event.eventName()} [$severity] $reason")
        } catch (_: RuntimeException) {
        }
    }

    private companion object {
        const val TAG = "FeatureAnalytics"
    }
}
