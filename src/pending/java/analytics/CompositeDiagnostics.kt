/*
 * Forwards each recorded drop to every target, in constructor argument order.
 */
package analytics

/** Fans out to several sinks. */
class CompositeDiagnostics(private vararg val targets: Diagnostics) : Diagnostics {
    override fun record(event: AnalyticsEvent, reason: DropReason, severity: Severity) {
        targets.forEach { it.record(event, reason, severity) }
    }
}
