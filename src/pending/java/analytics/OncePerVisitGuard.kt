/*
 * Rejects an event the state already has; it records nothing itself and relies on the pipeline's
 * recordEvent.
 */
package analytics

class OncePerVisitGuard(private val severity: Severity = Severity.DUPLICATE) : Guard {
    override fun check(ctx: EventContext): Violation? =
        if (ctx.state.has(ctx.event)) Violation(
            severity,
            "once_per_visit",
            "${ctx.event.eventName()} already logged in this visit"
        )
        else null
}
